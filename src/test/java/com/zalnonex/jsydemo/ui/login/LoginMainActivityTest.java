/*
 * Drives LoginMainActivity end to end against the test backend. An OkHttp interceptor installed
 * through watchCalls copies each JSON answer's data object into a map keyed by request path.
 * answerImageCode taps the code button, takes the image key from the recorded answer and asks the
 * backend which code it drew for that key. login fills a field, taps login and waits for the
 * loading dialog to close. Answers arrive off the main thread, so each check waits with waitFor,
 * and setUp installs the interceptor before the activity can make calls.
 */
package com.zalnonex.jsydemo.ui.login;

import static com.zalnonex.jsydemo.TestSupport.click;
import static com.zalnonex.jsydemo.TestSupport.nextStarted;
import static com.zalnonex.jsydemo.TestSupport.waitFor;
import static com.zalnonex.jsydemo.TestSupport.watchCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.TestApp;
import com.zalnonex.jsydemo.ui.MainActivity;
import com.zalnonex.jsydemo.ui.WebViewActivity;
import com.zalnonex.jsydemo.utils.UserHelper;
import com.zalnonex.jsydemo.views.LoadingDialog;
import com.zalnonex.jsydemo.views.PictureDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

/**
 * The login screen's jobs through its real presenter, model, Retrofit and the server's stand-in.
 * The app's client is rebuilt with a recorder of answers, to learn the image key and the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {
    /** The last answer's "data" per path, seen on the app's own client (image key, SMS code). */
    private final Map<String, JsonObject> answers = new ConcurrentHashMap<>();
    /**
     * Built anew in setUp for each test, after the interceptor is in place.
     */
    private LoginMainActivity activity;

    @Before
    public void setUp() {
        // Removes any login kept from an earlier test, so the phone and id checked after login
        // come from this run.
        UserHelper.clear(RuntimeEnvironment.getApplication());
        watchCalls(chain -> {
            Response response = chain.proceed(chain.request());
            // peekBody copies up to 1 << 20 = 1,048,576 bytes without consuming the body, so the
            // app still reads the full response. Every answer through this client is parsed as a
            // JSON object.
            JsonObject body = JsonParser.parseString(response.peekBody(1 << 20).string()).getAsJsonObject();
            if (body.get("data") instanceof JsonObject) {
                answers.put(chain.request().url().encodedPath(), body.getAsJsonObject("data"));
            }
            return response;
        });
        activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        // Cleared so that nextStarted() in the tests sees only the screens the test itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the permission request
    }

    private void tap(int id) {
        click(activity.findViewById(id));
    }

    private String toastAfter(int id) {
        // Reset first so a toast left from an earlier step cannot end the wait at once.
        ShadowToast.reset();
        tap(id);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps tv_code, answers the image code shown with the given code (null: the right one). */
    private void answerImageCode(String code) {
        // Dropped so the key read below must come from this tap's answer; a missing answer then
        // fails instead of reusing an old key.
        answers.remove("/app/imgCode");
        tap(R.id.tv_code);
        // The dialog opens only once the image answer has come back, so its key is recorded by
        // then.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PictureDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.img_code)).getDrawable());
        // The backend keeps each key with the code it drew, which gives the right answer without
        // reading the image.
        String right = TestApp.backend().imageCode(answers.get("/app/imgCode").get("key").getAsString());
        ((TextView) dialog.findViewById(R.id.edt_img_code)).setText(code == null ? right : code);
        ShadowToast.reset();
        click(dialog.findViewById(R.id.tv_confirm));
        // The dialog closes on confirm whether or not the code is right; the outcome shows only in
        // a toast and in the code button.
        assertFalse(dialog.isShowing());
    }

    private String login(String secret, int field) {
        ((TextView) activity.findViewById(field)).setText(secret);
        String toast = toastAfter(R.id.tv_login);
        // The loading dialog closes when the call ends, so this waits out the whole request; the
        // next line checks that the last dialog was the loading one.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        return toast;
    }

    @Test
    public void logsInBySmsCodeAfterTheImageCode() {
        activity.phoneInput.setText("13800000001");
        TextView codeTv = activity.codeTv;

        // The backend draws codes from 1000 to 9999, so 0000 is always wrong.
        answerImageCode("0000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong image code leaves the button enabled for another try.
        assertTrue(codeTv.isEnabled());

        answerImageCode(null);
        waitFor(() -> !codeTv.isEnabled());
        // The countdown reads two digits from 00 to 59, then 秒 and two spaces, e.g. "59秒  ".
        assertTrue(codeTv.getText().toString().matches("[0-5]\\d秒  "));
        // At 58 s into the 60 s countdown the button still blocks new requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(codeTv.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the 60 s and a tick's slack
        assertEquals("重新获取验证码", codeTv.getText().toString());
        assertTrue(codeTv.isEnabled());

        // An SMS code of 0000 can never match a drawn one, so nothing is started and the screen
        // stays open.
        assertEquals("验证码错误", login("0000", R.id.edt_code));
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());

        // The code the backend returned in the smsCode answer, as recorded by the interceptor.
        String sms = answers.get("/app/smsCode").get("verificationCode").getAsString();
        ((TextView) activity.findViewById(R.id.edt_code)).setText(sms);
        tap(R.id.tv_login);
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored phone keeps its first three and last three digits: 13800000001 becomes
        // 138*****001.
        assertEquals("138*****001", UserHelper.getPhone(activity));
        assertFalse(UserHelper.getId(activity).isEmpty());
    }

    @Test
    public void logsInByPasswordOnTheOtherTab() {
        TextView left = activity.findViewById(R.id.tv_left);
        TextView right = activity.findViewById(R.id.tv_right);
        ImageView focus = activity.findViewById(R.id.form_wrap_image);
        int on = activity.getResources().getColor(R.color.c_000);
        int off = activity.getResources().getColor(R.color.c_fff);

        // The right tab shows the password form and hides the phone form; the selected tab's text
        // takes c_000, the other c_fff, and the shared image swaps its drawable.
        click(right);
        assertEquals(View.VISIBLE, activity.pswLayout.getVisibility());
        assertEquals(View.GONE, activity.phoneLayout.getVisibility());
        assertEquals(R.drawable.ic_login_left_focus, shadowOf(focus.getDrawable()).getCreatedFromResId());
        assertEquals(on, right.getCurrentTextColor());
        assertEquals(off, left.getCurrentTextColor());
        click(left);
        assertEquals(View.GONE, activity.pswLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.phoneLayout.getVisibility());
        assertEquals(R.drawable.ic_login_right_focus, shadowOf(focus.getDrawable()).getCreatedFromResId());
        assertEquals(on, left.getCurrentTextColor());
        assertEquals(off, right.getCurrentTextColor());
        click(right);

        activity.phoneInput.setText("13800000002");
        // The backend's data is expected to hold this phone with password abc12345, so 123456 is
        // refused.
        assertEquals("手机号或密码错误", login("123456", R.id.edt_psw));
        assertFalse(activity.isFinishing());
        activity.passwordInput.setText("abc12345");
        tap(R.id.tv_login);
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("138*****002", UserHelper.getPhone(activity));
    }

    @Test
    public void theInputChecksStopBadPhonesAndShortCodes() {
        assertEquals(activity.getString(R.string.phone_tips), toastAfter(R.id.tv_code));
        // A number starting with 2 and a 10-digit one are both refused before any request.
        for (String phone : new String[]{"23800000001", "1380000000"}) {
            activity.phoneInput.setText(phone);
            assertEquals("请输入正确的手机号码", toastAfter(R.id.tv_code));
        }
        activity.phoneInput.setText("13800000001");
        // An empty code and a three-digit code are both stopped before login with password_tips.
        for (String code : new String[]{"", "123"}) {
            activity.codeInput.setText(code);
            assertEquals(activity.getString(R.string.password_tips), toastAfter(R.id.tv_login));
        }
        tap(R.id.tv_right);
        for (String password : new String[]{"", "abc"}) {
            activity.passwordInput.setText(password);
            assertEquals(activity.getString(R.string.name_loan_logo_password), toastAfter(R.id.tv_login));
        }
        // A second of idling lets any late call show itself; none opened a dialog or a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void theAgreementOpensInTheWebScreen() {
        // The agreement link starts WebViewActivity; building a screen from that same Intent
        // checks its title and that it loads the same URL.
        tap(R.id.tv_bottom);
        Intent intent = nextStarted();
        assertTrue(intent.getStringExtra("url").contains("serviceProvision"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("注册协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
