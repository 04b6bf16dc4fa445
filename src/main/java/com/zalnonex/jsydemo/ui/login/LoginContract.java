/*
 * Groups the view, model and presenter types for the login screen. The presenter takes requests
 * from the view, calls the model's Observable-returning network methods, and reports results back
 * through the view callbacks. On this screen an image code is fetched before an SMS code is sent,
 * because sendCode takes the typed image code together with the key returned by getImgCode.
 */
package com.zalnonex.jsydemo.ui.login;

import com.zalnonex.jsydemo.base.BaseModel;
import com.zalnonex.jsydemo.base.BasePresenter;
import com.zalnonex.jsydemo.base.BaseView;
import com.zalnonex.jsydemo.entity.ImageCodeEntity;
import com.zalnonex.jsydemo.entity.SmsCodeEntity;
import com.zalnonex.jsydemo.entity.UserInfoEntity;
import com.zalnonex.jsydemo.retrofit.HttpResult;

import io.reactivex.Observable;

public interface LoginContract {

    interface View extends BaseView {

        void showFailed(String msg);

        /**
         * Also receives the phone number that was submitted, which the activity masks and stores
         * alongside the user data.
         */
        void loginSuccess(UserInfoEntity data,String phone);

        void codeSuccess(SmsCodeEntity data);

        void getImgCode(ImageCodeEntity data);
    }

    abstract class Model extends BaseModel {

        /**
         * 手机号登录
         */
        public abstract Observable<HttpResult<UserInfoEntity>> loginByPhone(String phone, String code, int channel, String ver);

        public abstract Observable<HttpResult<SmsCodeEntity>> sendCode(String phone,String imgCode,String key);

        public abstract Observable<HttpResult<ImageCodeEntity>> getImgCode(String phone);

        public abstract Observable<HttpResult<UserInfoEntity>> getUserInfo();

        public abstract Observable<HttpResult> getOrderDetail(int orderId);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * channel selects the kind of credential: the activity passes 0 for an SMS code and 1 for
         * a password.
         */
        public abstract void loginByPhone(String phone,String code,int channel,String ver);

        public abstract void sendCode(String phone,String imgCode,String key);

        public abstract void getImgCode(String phone);

    }

}
