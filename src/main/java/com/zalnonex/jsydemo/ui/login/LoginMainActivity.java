/*
 * Runs the login screen, letting the user switch between SMS-code and password modes and
 * submitting either through the presenter. Requesting a code runs in order: phone check, image
 * code fetch, then a picture dialog whose input triggers the SMS send; a successful send starts a
 * 60-second countdown on the code button. The ver field starts with a preset value, is replaced by
 * the verification value from a successful send, and is passed with every login. On login success
 * the user data is saved with a masked phone and the main screen replaces this one.
 */
package com.zalnonex.jsydemo.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseMvpActivity;
import com.zalnonex.jsydemo.entity.ImageCodeEntity;
import com.zalnonex.jsydemo.entity.SmsCodeEntity;
import com.zalnonex.jsydemo.entity.UserInfoEntity;
import com.zalnonex.jsydemo.listener.PicDialogDismiss;
import com.zalnonex.jsydemo.retrofit.Constant;
import com.zalnonex.jsydemo.ui.MainActivity;
import com.zalnonex.jsydemo.ui.WebViewActivity;
import com.zalnonex.jsydemo.utils.TimeUtils;
import com.zalnonex.jsydemo.utils.UserHelper;
import com.zalnonex.jsydemo.views.PictureDialog;

import java.util.regex.Pattern;

public class LoginMainActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View{

    /**
     * Matches exactly 11 digits starting with 1: for example, 13800000000 passes, while the
     * 10-digit 1380000000 does not.
     */
    public static final String REGEX_MOBILE = "^1\\d{10}$";

    @BindView(R.id.edt_code)
    public EditText codeInput;
    @BindView(R.id.tv_code)
    public TextView codeTv;
    @BindView(R.id.edt_phone)
    public EditText phoneInput;
    @BindView(R.id.rlayout_psw)
    RelativeLayout pswLayout;
    @BindView(R.id.llayout_phone)
    LinearLayout phoneLayout;
    @BindView(R.id.edt_psw)
    public EditText passwordInput;

    /**
     * True in SMS-code mode and false in password mode; loginClick reads it to choose the input
     * and the channel.
     */
    private boolean isCode = true;

    /**
     * Created on the first countdown and reused after that.
     */
    private CountDownTimer timer;

    private TextView leftTv, rightTv;
    private View leftLine, rightLine;
    private PictureDialog pictureDialog;
    private ImageView formWrapImage;
    /**
     * Sent with every login and overwritten by codeSuccess, so a login made without requesting a
     * code uses this initial value.
     */
    private String ver = "421BE784475E2AD404016CA742E973BC21620AF3DDB59DE52E1C7995EF285D1F9679A29034E37986B72BC2AEEAB0C679F069C8A5AB73CF73584FA1503161A9FCF36FEA30525A11061A49E7D16623595C9C3BDE0F3D5C29ADD0A174E07AC3581553FFCD81895EDA0A";

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        leftTv = findViewById(R.id.tv_left);
        rightTv = findViewById(R.id.tv_right);

        leftLine = findViewById(R.id.line_left);
        rightLine = findViewById(R.id.line_right);
        formWrapImage = findViewById(R.id.form_wrap_image);

        // The left tab switches to code mode: it swaps the highlight and shows only the phone/code
        // layout.
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCode = true;
                leftTv.setTextColor(getResources().getColor(R.color.c_000));
                rightTv.setTextColor(getResources().getColor(R.color.c_fff));

                formWrapImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_login_right_focus));

                phoneLayout.setVisibility(View.VISIBLE);
                pswLayout.setVisibility(View.GONE);
            }
        });

        // The right tab switches to password mode, showing the password layout and hiding the code
        // layout.
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCode = false;
                rightTv.setTextColor(getResources().getColor(R.color.c_000));
                leftTv.setTextColor(getResources().getColor(R.color.c_fff));

                formWrapImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_login_left_focus));
                phoneLayout.setVisibility(View.GONE);
                pswLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        super.setPhoneStateManifest();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_login2;
    }

    /**
     * Empty and malformed numbers are rejected here, so no image code request is made for them.
     */
    @OnClick(R.id.tv_code)
    public void onPhoneRegisterClicked() {
        String phone = phoneInput.getText().toString().trim();
        if (phone.isEmpty()) {
            showToast(R.string.phone_tips);
        }else if(!isMobile(phone)){
            showToast("请输入正确的手机号码");
        }else {
            mPresenter.getImgCode(phone);
        }
    }

    @Override
    public void getImgCode(ImageCodeEntity data) {
        // A new dialog is built for each response, and the code typed into it is sent with the key
        // from that same response.
        pictureDialog = new PictureDialog(this);
        pictureDialog.setData(data.imgCode);
        pictureDialog.setOnDialogDismiss(new PicDialogDismiss() {
            @Override
            public void onInput(String code) {
                // The phone is read again when the input arrives, so an edit made while the dialog
                // was open is what gets sent.
                String phone = phoneInput.getText().toString().trim();
                mPresenter.sendCode(phone,code,data.key);
            }
        });
        pictureDialog.show();
    }

    @Override
    public void codeSuccess(SmsCodeEntity entity) {
        // Stores the verification value for the next login call, then disables the code button for
        // the countdown.
        ver = entity.verification;
        initCodeDown();
    }

    public boolean isMobile(String mobile) {
        return Pattern.matches(REGEX_MOBILE, mobile);
    }

    @OnClick(R.id.tv_bottom)
    public void onBottomClick() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://service.example/html/serviceProvision.html?app=" + Constant.APP_ID);
        bundle.putString("title", "注册协议");
        startActivity(WebViewActivity.class, bundle);
    }

    @OnClick(R.id.tv_login)
    public void loginClick() {
        String phone = phoneInput.getText().toString().trim();
        // Both branches require a non-empty phone and at least 4 characters. Code mode sends
        // channel 0 and password mode sends channel 1; unlike the code request, the phone format
        // is not checked here.
        if (isCode) {
            String code = codeInput.getText().toString().trim();
            if (phone.isEmpty()) {
                showToast(R.string.phone_tips);
            } else if (code.isEmpty() || code.length() < 4) {
                showToast(R.string.password_tips);
            }else {
                mPresenter.loginByPhone(phone,code,0,ver);
            }
        } else {
            String password = passwordInput.getText().toString().trim();
            if (phone.isEmpty()) {
                showToast(R.string.phone_tips);
            } else if (password.isEmpty() || password.length() < 4) {
                showToast(R.string.name_loan_logo_password);
            } else {
                mPresenter.loginByPhone(phone,password,1,ver);
            }
        }
    }

    /**
     * The button is disabled before the timer starts, and only onFinish re-enables it; ticks
     * arrive every 1000 ms over 60000 ms.
     */
    private void initCodeDown() {
        codeTv.setEnabled(false);
        if (timer == null) {
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining milliseconds are formatted by TimeUtils.seconds2Min and shown
                    // with the seconds suffix.
                    updateTimeTv(TimeUtils.seconds2Min(millisUntilFinished));

                }

                @Override
                public void onFinish() {
                    updateTimeTv(null);
                }
            };
        }
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // A running countdown would hold this screen until it ends.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void updateTimeTv(String time) {
        // Ticks can still arrive while the activity is finishing or after its views are unbound,
        // so updates stop in those cases.
        if (isFinishing() || codeTv == null) {
            return;
        }
        // A null time marks the end of the countdown: the prompt text is restored and the button
        // is enabled again.
        if (time == null) {
            codeTv.setText("重新获取验证码");
            codeTv.setEnabled(true);
        } else {
            codeTv.setText(time + "秒  ");
        }
    }

    @Override
    public void loginSuccess(UserInfoEntity entity,String phone) {
        // Only the entity's phone is masked; UserHelper receives the raw number as a separate
        // argument.
        entity.phone = getPhone(phone);
        UserHelper.saveUserInfo(this, entity, phone);
        // finish removes the login screen, so pressing back does not return to it.
        startActivity(MainActivity.class);
        finish();
    }

    // Keeps the first three and last three digits of an 11-digit number, masking the rest
    public String getPhone(String phone) {
        // Each index is compared with positions counted from the end. For 13812345678 (length 11),
        // indices 0–2 and 8–10 are kept and 3–7 become '*', giving 138*****678. With a longer
        // input the three leading kept positions shift right, so the first characters are masked
        // too; with a shorter input fewer than three leading digits survive.
        String telStr = "";
        for (int i = 0; i < phone.length(); i++) {
            if (i == phone.length() - 11) {
                telStr += phone.charAt(i);
            } else if (i == phone.length() - 10) {
                telStr += phone.charAt(i);
            } else if (i == phone.length() - 9) {
                telStr += phone.charAt(i);
            } else if (i == phone.length() - 3) {
                telStr += phone.charAt(i);
            } else if (i == phone.length() - 2) {
                telStr += phone.charAt(i);
            } else if (i == phone.length() - 1) {
                telStr += phone.charAt(i);
            } else {
                telStr += "*";
            }
        }

        return telStr;
    }

    @Override
    public void showFailed(String msg) {
        // Shows the failure message from the presenter as a toast.
        showToast(msg);
    }
}
