/*
 * OkHttp interceptor that copies each outgoing request with four headers set and passes the copy
 * down the chain. header replaces any value of the same name already on the request.
 */
package com.zalnonex.jsydemo.retrofit;

import android.content.Context;

import com.zalnonex.jsydemo.App;
import com.zalnonex.jsydemo.BuildConfig;
import com.zalnonex.jsydemo.utils.UserHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's headers to every request: the stored token, the device id, the version and the
 * channel.
 */
public class HeaderInterceptor implements Interceptor {
    private final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The values are read on every request, so a token or device id stored later is picked up
        // by the next call. Version and channel are build-time constants.
        Request request = chain.request().newBuilder()
                .header("token", UserHelper.getId(context))
                .header("imei", App.getIMEI())
                .header("version", BuildConfig.VERSION_NAME)
                .header("channel", BuildConfig.FLAVOR)
                .build();
        return chain.proceed(request);
    }
}
