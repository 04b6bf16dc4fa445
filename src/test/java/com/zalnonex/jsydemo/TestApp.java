package com.zalnonex.jsydemo;

import com.facebook.soloader.SoLoader;
import com.zalnonex.jsydemo.retrofit.RetrofitHelper;

import java.io.IOException;

import backend.Backend;

/**
 * The host's part under Robolectric, which creates this class in place of App: Fresco's native
 * loader is put in test mode, and the app is pointed at the server's stand-in on this machine.
 */
public class TestApp extends App {
    private static Backend backend;

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, backend().url());
        super.onCreate();
    }
}
