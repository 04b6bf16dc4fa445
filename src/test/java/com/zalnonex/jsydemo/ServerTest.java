/*
 * Robolectric tests of the network layer against the local Backend. One test checks that a
 * LoginModel request comes back as a parsed HttpResult. The other checks how BaseSubscriber routes
 * each kind of result. outcome() reduces a subscription to one string naming the callback that
 * fired, plus its message, so each case is one assertEquals.
 */
package com.zalnonex.jsydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnonex.jsydemo.apis.LoginServices;
import com.zalnonex.jsydemo.base.BaseSubscriber;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.retrofit.HttpResult;
import com.zalnonex.jsydemo.retrofit.RetrofitHelper;
import com.zalnonex.jsydemo.ui.login.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;

/**
 * The network path: LoginModel's requests reach the server's stand-in and come back parsed, and
 * BaseSubscriber routes each outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * Subscribes on this thread (Retrofit's Rx calls run where they are subscribed) and records
     * where the result went.
     */
    private static <T> String outcome(Observable<T> observable) {
        // If neither callback runs, the result is an empty string and the assertion shows that.
        StringBuilder out = new StringBuilder();
        observable.subscribe(new BaseSubscriber<T>() {
            @Override
            protected void onSuccess(T t) {
                out.append("success");
            }

            @Override
            protected void onFail(String msg) {
                out.append("fail:").append(msg);
            }
        });
        return out.toString();
    }

    /**
     * Builds an envelope directly, so routing can be tested without a request. data is left null.
     */
    private static HttpResult<Object> result(int code, String message) {
        HttpResult<Object> result = new HttpResult<>();
        result.code = code;
        result.message = message;
        return result;
    }

    @Test
    public void aModelCallComesBackParsed() {
        // productId 3 coming back shows the requested id reached the backend and was echoed in the
        // parsed data.
        HttpResult<ProductEntity> result = new LoginModel().getProductDetail("", 3).blockingFirst();
        assertEquals(0, result.code);
        assertEquals(3, result.data.productId);
        assertTrue(result.data.imgUrl.startsWith(TestApp.backend().url()));
    }

    @Test
    public void baseSubscriberRoutesEachOutcome() {
        assertEquals("success", outcome(Observable.just(result(0, "ok"))));
        // Codes 0 and 6 both reach onSuccess, so success is not tied to code 0 alone.
        assertEquals("success", outcome(Observable.just(result(6, "ok"))));
        // An unknown product id yields a backend error whose message becomes the fail text.
        assertEquals("fail:产品不存在", outcome(new LoginModel().getProductDetail("", 999)));
        // An HTTP error whose body is the envelope gives its message; 440 (token gone) gives null.
        LoginServices api = RetrofitHelper.createApi(LoginServices.class);
        assertEquals("fail:请求格式错误", outcome(api.getHomeList("not json")));
        assertEquals("fail:null", outcome(new LoginModel().getOrderList("unknown-token", 1)));

        // Saved so the finally block can put it back after the unreachable-address case.
        String url = System.getProperty(RetrofitHelper.BASE_URL_PROPERTY);
        System.clearProperty(RetrofitHelper.BASE_URL_PROPERTY);
        try {
            // Port 1 on localhost refuses the connection, and the failure is expected to surface
            // as the fixed "Network Error" text.
            RetrofitHelper.initialize(new OkHttpClient.Builder(), "http://127.0.0.1:1/");
            assertEquals("fail:Network Error", outcome(new LoginModel().getProductDetail("", 3)));
        } finally {
            System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, url);
        }
    }
}
