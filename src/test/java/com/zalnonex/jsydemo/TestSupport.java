package com.zalnonex.jsydemo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalnonex.jsydemo.entity.UserInfoEntity;
import com.zalnonex.jsydemo.retrofit.HeaderInterceptor;
import com.zalnonex.jsydemo.retrofit.RetrofitHelper;
import com.zalnonex.jsydemo.ui.login.LoginModel;
import com.zalnonex.jsydemo.utils.UserHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Shared steps of the screen tests. Requests run on Rx's io threads and answer on the main looper,
 * so waiting means idling that looper until a condition holds.
 */
public final class TestSupport {

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Idles after the click: ButterKnife lets the next click through only once the looper has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Logs in a user of the stand-in's data by password, through the app's model, and stores it as
     * the app does. Returns the token.
     */
    public static String login(String phone, String password) {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoEntity user = new LoginModel().loginByPhone(phone, password, 1, "").blockingFirst().data;
        UserHelper.saveUserInfo(context, user, phone);
        return user.token;
    }

    /**
     * Rebuilds the app's client as App does, with one more interceptor that sees each call.
     */
    public static void watchCalls(Interceptor watcher) {
        RetrofitHelper.initialize(new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(RuntimeEnvironment.getApplication()))
                .addInterceptor(watcher), TestApp.backend().url());
    }

    /** Every call of the app fails, as with no network, until goOnline. */
    public static void goOffline() {
        watchCalls(chain -> {
            throw new IOException("offline");
        });
    }

    public static void goOnline() {
        watchCalls(chain -> chain.proceed(chain.request()));
    }
}
