/*
 * Carries login requests from the view to LoginModel and sends each result back to the matching
 * view callback. Each request is registered through addSubscriber with a BaseSubscriber. Its
 * onSuccess passes the response's data field on, and its onFail forwards the message to
 * showFailed. Only login shows and hides a loading indicator, and it hides it on both success and
 * failure.
 */
package com.zalnonex.jsydemo.ui.login;

import com.zalnonex.jsydemo.base.BaseSubscriber;
import com.zalnonex.jsydemo.entity.ImageCodeEntity;
import com.zalnonex.jsydemo.entity.SmsCodeEntity;
import com.zalnonex.jsydemo.entity.UserInfoEntity;
import com.zalnonex.jsydemo.retrofit.HttpResult;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void loginByPhone(final String phone,String code,int channel,String ver) {
        // Loading is shown before subscribing, and both callbacks hide it before reporting the
        // result.
        getView().showLoading(null);
        addSubscriber(mModel.loginByPhone(phone, code, channel,ver), new BaseSubscriber<HttpResult<UserInfoEntity>>() {
            @Override
            protected void onSuccess(HttpResult<UserInfoEntity> data) {
                getView().hideLoading();
                getView().loginSuccess(data.data,phone);
            }

            @Override
            protected void onFail(String msg) {
                getView().hideLoading();
                getView().showFailed(msg);
            }
        });
    }

    @Override
    public void sendCode(String phone,String imgCode,String key) {
        // On success the view receives the SMS entity, stores its verification value and starts
        // the countdown.
        addSubscriber(mModel.sendCode(phone,imgCode,key), new BaseSubscriber<HttpResult<SmsCodeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<SmsCodeEntity> data) {
                getView().codeSuccess(data.data);
            }

            @Override
            protected void onFail(String msg) {
                getView().showFailed(msg);
            }
        });
    }

    @Override
    public void getImgCode(String phone) {
        addSubscriber(mModel.getImgCode(phone), new BaseSubscriber<HttpResult<ImageCodeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ImageCodeEntity> data) {
                getView().getImgCode(data.data);
            }

            @Override
            protected void onFail(String msg) {
                getView().showFailed(msg);
            }
        });
    }


    @Override
    protected LoginContract.Model createModel() {
        return new LoginModel();
    }


}
