/*
 * Sets up app-wide services once per process: Fresco image loading, an OkHttp builder with a
 * header interceptor handed to RetrofitHelper, and UMConfigure analytics with logging on, plus a
 * static IMEI holder.
 */
package com.zalnonex.jsydemo;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalnonex.jsydemo.retrofit.HeaderInterceptor;
import com.zalnonex.jsydemo.retrofit.RetrofitHelper;
import com.umeng.commonsdk.UMConfigure;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class App extends Application {
    /**
     * Static, so every caller in the process shares one value; it stays empty until setIMEI is
     * called.
     */
    private static String IMEI = "";

    @Override
    public void onCreate() {
        super.onCreate();
        initFresco();
        initNetWork();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);//设置打开日志
    }


    private void initFresco() {
        Fresco.initialize(this);
    }

    private void initNetWork() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor(this))
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        RetrofitHelper.initialize(builder, "https://backend.example/");
    }

    public static String getIMEI() {
        return IMEI;
    }

    public static void setIMEI(String IMEI) {
        App.IMEI = IMEI;
    }
}
