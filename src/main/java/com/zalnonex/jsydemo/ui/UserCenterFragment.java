/*
 * User center tab. initViews writes the stored user name into the header. Each row click opens
 * another screen: the order list, the help web page with the app id attached, the settings screen,
 * or an external chat app through a custom URI. Only the chat link can fail to find a handler;
 * that case is caught and shown as a toast instead of crashing.
 */
package com.zalnonex.jsydemo.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseFragment;
import com.zalnonex.jsydemo.retrofit.Constant;
import com.zalnonex.jsydemo.utils.UserHelper;

public class UserCenterFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView nameTv;

    @Override
    public void initViews() {
        super.initViews();

        nameTv.setText(UserHelper.getName(getContext()));
    }

    @OnClick(R.id.tv_order)
    public void onUserOrderClick() {
        startActivity(MyOrderActivity.class);
    }

    @OnClick(R.id.tv_help)
    public void onHelpClick() {
        Bundle b = new Bundle();
        b.putString("url", "https://app.example/html/question.html?app=" + Constant.APP_ID);
        b.putString("title", "帮助中心");
        startActivity(WebViewActivity.class, b);
    }

    @OnClick(R.id.tv_service)
    public void onServiceClick() {
        // Needs an installed app that handles this URI scheme; without one a message says so.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
        try {
            startActivity(web);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "未找到可打开客服会话的应用", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_setting)
    public void onSettingClick() {
        startActivity(SettingActivity.class);
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_user_layout;
    }
}
