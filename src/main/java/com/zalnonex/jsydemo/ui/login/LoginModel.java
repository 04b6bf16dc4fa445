/*
 * Builds signed JSON request bodies for login, home-page, product and order calls, and returns
 * each as a Retrofit Observable from LoginServices. Most methods share one pattern: an outer
 * envelope carries appId, v=1, channel "YYB" and a token, and an inner data object carries a fresh
 * timestamp, appName and the call's own fields. The inner object is stored as a string under
 * "data", and an RSA signature over that same string goes under "sign". getHomeBanners is the
 * exception: it sends only {"app":3} with Constant.key and no signature. No state is shared
 * between calls apart from constants.
 */
package com.zalnonex.jsydemo.ui.login;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalnonex.jsydemo.apis.LoginServices;
import com.zalnonex.jsydemo.entity.BannerListEntity;
import com.zalnonex.jsydemo.entity.HomeListEntity;
import com.zalnonex.jsydemo.entity.ImageCodeEntity;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.entity.ProductListEntity;
import com.zalnonex.jsydemo.entity.SmsCodeEntity;
import com.zalnonex.jsydemo.entity.UserInfoEntity;
import com.zalnonex.jsydemo.retrofit.Constant;
import com.zalnonex.jsydemo.retrofit.HttpResult;
import com.zalnonex.jsydemo.retrofit.RetrofitHelper;
import com.zalnonex.jsydemo.utils.RsaUtils;

import io.reactivex.Observable;

public class LoginModel extends LoginContract.Model {
    /**
     * Sent as appName in every signed data object.
     */
    private static final String NAME = "秒贷款分期借钱";

    @Override
    public Observable<HttpResult<SmsCodeEntity>> sendCode(String phone, String imgCode, String key) {

        // The token is empty here because these login-stage requests carry no user token.
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v",1);
        jsonObject.addProperty("channel","YYB");
        jsonObject.addProperty("token","");

        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("phone", phone);
        // A new millisecond timestamp is taken on each call, so two otherwise identical requests
        // give different data strings and signatures.
        dataObj.addProperty("timestamp", System.currentTimeMillis());
        dataObj.addProperty("appName", NAME);
        dataObj.addProperty("key", key);
        dataObj.addProperty("imgCode", imgCode);
        // Data is added as a JSON string, not a nested object, so the server receives exactly the
        // text that is signed on the next step; dataObj must not change between these two steps.
        jsonObject.addProperty("data",dataObj.toString());
        // The envelope is logged before the sign property exists, so the logged text has no sign
        // field.
        Log.d("param",jsonObject.toString());
        try {
            // The signature covers the UTF-8 bytes of dataObj.toString(), which matches the "data"
            // value because dataObj is unchanged. If signing throws, the stack trace is printed
            // and the request is sent without a sign field.
            jsonObject.addProperty("sign", RsaUtils.sign(dataObj.toString().getBytes("UTF-8"),"YOUR_RSA_PRIVATE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A service instance is created through RetrofitHelper on every call; the body is passed
        // as one serialized JSON string.
        return RetrofitHelper.createApi(LoginServices.class).getSmsCode(jsonObject.toString());
    }

    @Override
    public Observable<HttpResult<ImageCodeEntity>> getImgCode(String phone) {
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v",1);
        jsonObject.addProperty("channel","YYB");
        jsonObject.addProperty("token","");

        JsonObject dataObj = new JsonObject();
        // The data object here holds only timestamp and appName.
        dataObj.addProperty("timestamp", System.currentTimeMillis());
        dataObj.addProperty("appName", NAME);
        jsonObject.addProperty("data",dataObj.toString());
        try {
            jsonObject.addProperty("sign", RsaUtils.sign(dataObj.toString().getBytes("UTF-8"),"YOUR_RSA_PRIVATE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class).getImgCode(jsonObject.toString());
    }

    @Override
    public Observable<HttpResult<UserInfoEntity>> loginByPhone(String phone, String code, int channel, String ver) {
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v",1);
        jsonObject.addProperty("channel","YYB");
        jsonObject.addProperty("token","");

        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("phone", phone);
        // Channel 0 sends the value as "code". Any other channel sends it as "password", and the
        // same test picks the endpoint below.
        if (channel == 0){
            dataObj.addProperty("code", code);
        }else {
            dataObj.addProperty("password", code);
        }
        dataObj.addProperty("timestamp", System.currentTimeMillis());
        dataObj.addProperty("appName", NAME);
        jsonObject.addProperty("data",dataObj.toString());
        try {
            jsonObject.addProperty("sign", RsaUtils.sign(dataObj.toString().getBytes("UTF-8"),"YOUR_RSA_PRIVATE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This test repeats the one above, so the field name and the endpoint always change
        // together.
        if (channel == 0){//验证码登录
            return RetrofitHelper.createApi(LoginServices.class).userLogin(jsonObject.toString());
        }else {//密码登录
            return RetrofitHelper.createApi(LoginServices.class).userLoginPsw(jsonObject.toString());
        }
    }

    @Override
    public Observable<HttpResult> getOrderDetail(int orderId) {
        return null;
    }

    @Override
    public Observable<HttpResult<UserInfoEntity>> getUserInfo() {
        return null;
    }

    /**
     * Unlike the other requests, no envelope, timestamp or signature is built; Constant.key goes
     * as a separate argument beside the body {"app":3}.
     */
    public Observable<HttpResult<BannerListEntity>> getHomeBanners() {
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("app", 3);

        return RetrofitHelper.createApi(LoginServices.class).getHomeBanners(Constant.key,jsonObject.toString());
    }

    /**
     * Same signed envelope as the login calls, but it carries the caller's token and nothing
     * beyond timestamp and appName in data.
     */
    public Observable<HttpResult<HomeListEntity>> getHomeList(String token) {
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v",1);
        jsonObject.addProperty("channel","YYB");
        jsonObject.addProperty("token",token);
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("timestamp", System.currentTimeMillis());
        dataObj.addProperty("appName", NAME);
        jsonObject.addProperty("data",dataObj.toString());
        try {
            jsonObject.addProperty("sign", RsaUtils.sign(dataObj.toString().getBytes("UTF-8"),"YOUR_RSA_PRIVATE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RetrofitHelper.createApi(LoginServices.class).getHomeList(jsonObject.toString());
    }

    /**
     * moneyType must be non-null. A value that already has a dash must have text on both sides,
     * since split drops a trailing empty part and "1000-" would leave moneys with one element.
     */
    public Observable<HttpResult<ProductListEntity>> getProductList(String token, String moneyType, int type, int sort, int pageNum, int listType, int bannerId) {
        // Normalizes moneyType to "min-max": "5000以上" becomes "5000-0", "1000以下" becomes "0-1000",
        // any other dash-free text becomes "0-0", and "1000-5000" passes through unchanged.
        if (!moneyType.contains("-")){
            if (moneyType.contains("以上")){
                moneyType = moneyType.replace("以上","") + "-"+ "0";
            }else if (moneyType.contains("以下")){
                moneyType = "0"+"-"+moneyType.replace("以下","");
            }else
                moneyType = "0"+"-"+"0";
        }
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("appId",Constant.APP_ID);
        jsonObject.addProperty("v",1);
        jsonObject.addProperty("channel","YYB");
        jsonObject.addProperty("token",token);
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("timestamp", System.currentTimeMillis());
        dataObj.addProperty("appName",NAME);
        dataObj.addProperty("typeId",type);
        // For "1000-5000" this gives moneys[0]="1000" and moneys[1]="5000"; both are sent as
        // strings, not numbers.
        String[] moneys = moneyType.split("-");
        dataObj.addProperty("moneyMax",moneys[1]);//最大贷款额度
        dataObj.addProperty("moneyMin",moneys[0]);//最小贷款额度
        dataObj.addProperty("sort",sort);//排序
        dataObj.addProperty("listType",listType);//列表类型
        dataObj.addProperty("bannerId",bannerId);//首页的banner
        dataObj.addProperty("pageNum",pageNum);// 第几页
        // Page size is fixed at 10, so pageNum alone selects the slice.
        dataObj.addProperty("pageSize",10);//一页获取多少数据

        jsonObject.addProperty("data",dataObj.toString());
        try {
            jsonObject.addProperty("sign", RsaUtils.sign(dataObj.toString().getBytes("UTF-8"),"YOUR_RSA_PRIVATE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RetrofitHelper.createApi(LoginServices.class).getProductList(jsonObject.toString());
    }

    /**
     * Fetches a page of the user's orders through getMyOrder, but parses the reply as
     * ProductListEntity; the page size is fixed at 10 as in getProductList.
     */
    public Observable<HttpResult<ProductListEntity>> getOrderList(String token, int pageNum) {
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("appId",Constant.APP_ID);
        jsonObject.addProperty("v",1);
        jsonObject.addProperty("channel","YYB");
        jsonObject.addProperty("token",token);
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("pageNum",pageNum);//页数
        dataObj.addProperty("pageSize",10);//一页获取多少数据
        dataObj.addProperty("timestamp", System.currentTimeMillis());
        dataObj.addProperty("appName",NAME);
        jsonObject.addProperty("data",dataObj.toString());
        try {
            jsonObject.addProperty("sign", RsaUtils.sign(dataObj.toString().getBytes("UTF-8"),"YOUR_RSA_PRIVATE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RetrofitHelper.createApi(LoginServices.class).getMyOrder(jsonObject.toString());
    }

    /**
     * Sends productId in the signed data and returns a single ProductEntity.
     */
    public Observable<HttpResult<ProductEntity>> getProductDetail(String token, int productId) {
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v",1);
        jsonObject.addProperty("channel","YYB");
        jsonObject.addProperty("token",token);
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("productId",productId);
        dataObj.addProperty("timestamp", System.currentTimeMillis());
        dataObj.addProperty("appName",NAME);
        jsonObject.addProperty("data",dataObj.toString());
        try {
            jsonObject.addProperty("sign", RsaUtils.sign(dataObj.toString().getBytes("UTF-8"),"YOUR_RSA_PRIVATE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RetrofitHelper.createApi(LoginServices.class).getProductDetail(jsonObject.toString());
    }

    /**
     * Records an action on productId for the token's user; the reply type is a raw HttpResult with
     * no typed payload.
     */
    public Observable<HttpResult> addRecord(int productId,String token) {
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v",1);
        jsonObject.addProperty("channel","YYB");
        jsonObject.addProperty("token",token);
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("timestamp", System.currentTimeMillis());
        dataObj.addProperty("appName",NAME);
        dataObj.addProperty("productId",productId);//产品id
        jsonObject.addProperty("data",dataObj.toString());
        try {
            jsonObject.addProperty("sign", RsaUtils.sign(dataObj.toString().getBytes("UTF-8"),"YOUR_RSA_PRIVATE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RetrofitHelper.createApi(LoginServices.class).addRecord(jsonObject.toString());
    }

    /**
     * Always requests page 1 with size 10, so callers cannot page through the result.
     */
    public Observable<HttpResult<ProductListEntity>> getLoanTypes(String token) {
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("appId",Constant.APP_ID);
        jsonObject.addProperty("v",1);
        jsonObject.addProperty("channel","YYB");
        jsonObject.addProperty("token",token);
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("timestamp", System.currentTimeMillis());
        dataObj.addProperty("appName",NAME);
        dataObj.addProperty("pageNum",1);//pagenum 页数
        dataObj.addProperty("pageSize",10);
        jsonObject.addProperty("data",dataObj.toString());
        try {
            jsonObject.addProperty("sign", RsaUtils.sign(dataObj.toString().getBytes("UTF-8"),"YOUR_RSA_PRIVATE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reply is parsed as ProductListEntity, like the product and order lists.
        return RetrofitHelper.createApi(LoginServices.class).getLoanTypes(jsonObject.toString());
    }
}
