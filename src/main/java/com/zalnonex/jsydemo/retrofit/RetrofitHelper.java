package com.zalnonex.jsydemo.retrofit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one Retrofit instance. Request bodies go out as the text they are given; answers are
 * parsed from JSON.
 */
public class RetrofitHelper {
    /**
     * A system property that, when set, replaces the server's address (e.g. a server on this
     * machine).
     */
    public static final String BASE_URL_PROPERTY = "jsydemo.baseUrl";

    private static Retrofit retrofit;

    public static void initialize(OkHttpClient.Builder builder, String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
