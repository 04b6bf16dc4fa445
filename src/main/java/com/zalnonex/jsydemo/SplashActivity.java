/*
 * Shows the splash layout, then after 1.5 seconds opens the main screen if UserHelper reports a
 * login, otherwise the login screen, and closes itself.
 */
package com.zalnonex.jsydemo;

import android.os.Handler;

import com.zalnonex.jsydemo.base.BaseActivity;
import com.zalnonex.jsydemo.ui.MainActivity;
import com.zalnonex.jsydemo.ui.login.LoginMainActivity;
import com.zalnonex.jsydemo.utils.UserHelper;

public class SplashActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected int createLayout() {
        return R.layout.activity_splash;
    }


    @Override
    public void initData() {
        super.initData();

        handler = new Handler();
        handler.postDelayed(() -> {
            if (UserHelper.isLogin(this)) {
                startActivity(MainActivity.class);
            } else {
                startActivity(LoginMainActivity.class);
            }
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping the pending runnable stops a destroyed splash from launching the next
            // screen.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
