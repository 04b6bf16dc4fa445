/*
 * Settings screen. On start it adds up the sizes of the image library's main and small disk caches
 * and shows the total through formatFileSize. One tap opens the cooperation web page, another the
 * system notification settings for this app. Cache clearing and logout each ask in a dialog first.
 * Logout clears stored user data, opens the login screen, posts FinishEvent and closes this
 * screen.
 */
package com.zalnonex.jsydemo.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.apis.FinishEvent;
import com.zalnonex.jsydemo.base.BaseActivity;
import com.zalnonex.jsydemo.listener.SelectDialogListener;
import com.zalnonex.jsydemo.retrofit.Constant;
import com.zalnonex.jsydemo.ui.login.LoginMainActivity;
import com.zalnonex.jsydemo.utils.UserHelper;
import com.zalnonex.jsydemo.views.SelectDialog;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_cache)
    TextView cacheTv;

    @Override
    public void initData() {
        super.initData();

        // Either cache can be null, so each is added only when present; with both absent the label
        // shows 0B.
        FileCache cache = Fresco.getImagePipelineFactory().getMainFileCache();
        FileCache smallImageFileCache = Fresco.getImagePipelineFactory().getSmallImageFileCache();
        long size = 0;
        if (smallImageFileCache != null) {
            size += smallImageFileCache.getSize();
        }
        if (cache != null) {
            size += cache.getSize();
        }
        cacheTv.setText(formatFileSize(size));
    }

    /**
     * 格式化单位
     */
    public String formatFileSize(long size) {
        // The #.00 pattern always prints two decimals. Each branch below keeps a positive value at
        // 1 or more in its unit, so no value drops below 1: 1536 bytes gives 1.50KB.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        // Zero returns early as 0B. The thresholds are 1024, 1024 squared and 1024 cubed, so
        // 2097152 bytes falls in the MB branch and gives 2.00MB.
        if (size == 0) {
            return wrongSize;
        }
        if (size < 1024) {
            fileSizeString = df.format(size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    @OnClick(R.id.tv_co)
    public void onServiceClick() {
        Bundle b = new Bundle();
        // The cooperation page receives Constant.APP_ID as its app query parameter.
        b.putString("url", "https://app.example/html/cooperation.html?app=" + Constant.APP_ID);
        b.putString("title", "商务合作");
        startActivity(WebViewActivity.class, b);
    }

    @OnClick(R.id.tv_exit)
    public void onExitClick() {
        new SelectDialog(this)
                .setTitle("确认退出登录？")
                .setListener(new SelectDialogListener() {
                    @Override
                    public void leftClick() {
                        // Stored user data is cleared before the login screen starts. FinishEvent
                        // then lets any screen subscribed on the default EventBus react, and this
                        // screen finishes last.
                        UserHelper.clear(SettingActivity.this);
                        startActivity(LoginMainActivity.class);
                        EventBus.getDefault().post(new FinishEvent());
                        finish();
                    }

                    @Override
                    public void rightClick() {

                    }
                })
                .show();
    }

    @OnClick(R.id.tv_clear)
    public void onClearClick() {
        new SelectDialog(this)
                .setTitle("确认清除缓存的数据和图片？")
                .setListener(new SelectDialogListener() {
                    @Override
                    public void leftClick() {
                        // Fresco clears both its memory and disk caches. The label is blanked
                        // rather than recomputed, so it shows no size until the screen is opened
                        // again.
                        Fresco.getImagePipeline().clearCaches();
                        cacheTv.setText("");
                    }

                    @Override
                    public void rightClick() {

                    }
                })
                .show();

    }

    @OnClick(R.id.tv_notify)
    public void onNotifyClick() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        //这里把apk包名填进去就行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the package goes in EXTRA_APP_PACKAGE. Older releases read the
            // "app_package" and "app_uid" extras instead.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(intent);

    }

    @Override
    protected int createLayout() {
        return R.layout.activity_setting_layout;
    }
}
