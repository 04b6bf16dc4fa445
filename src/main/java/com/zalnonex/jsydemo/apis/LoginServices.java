/*
 * Declares the server's POST endpoints for Retrofit. Each method returns an RxJava Observable that
 * makes the call when subscribed. The parsed reply comes wrapped in HttpResult, typed by the
 * endpoint's entity. Paths are relative to the base address that RetrofitHelper configures.
 */
package com.zalnonex.jsydemo.apis;

import com.zalnonex.jsydemo.entity.BannerListEntity;
import com.zalnonex.jsydemo.entity.HomeListEntity;
import com.zalnonex.jsydemo.entity.ImageCodeEntity;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.entity.ProductListEntity;
import com.zalnonex.jsydemo.entity.SmsCodeEntity;
import com.zalnonex.jsydemo.entity.UserInfoEntity;
import com.zalnonex.jsydemo.retrofit.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The server's calls. Each body is the JSON text that LoginModel builds, sent as it is.
 */
public interface LoginServices {

    @POST("app/imgCode")
    Observable<HttpResult<ImageCodeEntity>> getImgCode(@Body String body);

    @POST("app/smsCode")
    Observable<HttpResult<SmsCodeEntity>> getSmsCode(@Body String body);

    @POST("app/login")
    Observable<HttpResult<UserInfoEntity>> userLogin(@Body String body);

    @POST("app/loginPsw")
    Observable<HttpResult<UserInfoEntity>> userLoginPsw(@Body String body);

    /**
     * The only call with a per-call header: reqKey, set to the key the caller passes in.
     */
    @POST("app/banners")
    Observable<HttpResult<BannerListEntity>> getHomeBanners(@Header("reqKey") String key, @Body String body);

    @POST("app/home")
    Observable<HttpResult<HomeListEntity>> getHomeList(@Body String body);

    @POST("app/products")
    Observable<HttpResult<ProductListEntity>> getProductList(@Body String body);

    /**
     * Orders reuse the product list entity, as loan types do below.
     */
    @POST("app/orders")
    Observable<HttpResult<ProductListEntity>> getMyOrder(@Body String body);

    @POST("app/product")
    Observable<HttpResult<ProductEntity>> getProductDetail(@Body String body);

    /**
     * Raw HttpResult with no entity type, so the caller gets the reply's wrapper but no typed
     * payload.
     */
    @POST("app/record")
    Observable<HttpResult> addRecord(@Body String body);

    @POST("app/loanTypes")
    Observable<HttpResult<ProductListEntity>> getLoanTypes(@Body String body);
}
