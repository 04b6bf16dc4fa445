/*
 * Shows the stored user name in one text view once the base activity initializes data, using the
 * layout from createLayout.
 */
package com.zalnonex.jsydemo.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseActivity;
import com.zalnonex.jsydemo.utils.UserHelper;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView nameTv;


    @Override
    public void initData() {
        super.initData();
        // The view bound to tv_phone displays the value from UserHelper.getName.
        nameTv.setText(UserHelper.getName(this));
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_user_layout;
    }
}
