/*
 * Checks the order list screen against the backend. A new user sees the empty view, and twelve
 * applications load as ten then two by scrolling. Paging stops after a short page, a row opens its
 * product's web page, and a failed page shows a retry that fetches it again. Each test signs up a
 * new phone user through an image key and SMS code and stores it with UserHelper so the screen
 * reads that user. Apply() adds records through LoginModel.addRecord.
 */
package com.zalnonex.jsydemo.ui;

import static com.zalnonex.jsydemo.TestSupport.click;
import static com.zalnonex.jsydemo.TestSupport.goOffline;
import static com.zalnonex.jsydemo.TestSupport.goOnline;
import static com.zalnonex.jsydemo.TestSupport.nextStarted;
import static com.zalnonex.jsydemo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.TestApp;
import com.zalnonex.jsydemo.entity.UserInfoEntity;
import com.zalnonex.jsydemo.ui.login.LoginModel;
import com.zalnonex.jsydemo.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private final LoginModel model = new LoginModel();

    /** A new user of the stand-in, by SMS code, so no other test's applications are listed. */
    private String newUser() {
        // "139" plus the last eight digits of nanoTime, zero padded. For example, 1234567890123 %
        // 100000000 = 67890123 gives "13967890123", so records from earlier tests are not listed.
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        String key = model.getImgCode("").blockingFirst().data.key;
        // The backend hands back the image code for the key, which sendCode needs; the
        // verification code it returns then logs in.
        String code = model.sendCode(phone, TestApp.backend().imageCode(key), key).blockingFirst().data.verificationCode;
        UserInfoEntity user = model.loginByPhone(phone, code, 0, "").blockingFirst().data;
        // Storing the user is what lets the activity under test send this user's token.
        UserHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user, phone);
        return user.token;
    }

    private void apply(String token, int times) {
        // Adds records for product ids 1 up to times, so after twelve the newest is product 12.
        for (int i = 1; i <= times; i++) {
            model.addRecord(i, token).blockingFirst();
        }
    }

    private static void scrollToEnd(RecyclerView list) {
        // An offset this large reaches the end whatever the row height, which is what asks for the
        // next page. Idling lets that layout pass run.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUsersApplicationsTenAPage() throws InterruptedException {
        String token = newUser();
        MyOrderActivity empty = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.tv_empty).isShown());

        apply(token, 12);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        // The first page holds ten items, and the scroll below fetches the remaining two. A page
        // of only two marks the end of the list.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(activity.findViewById(R.id.tv_empty).isShown());
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // After the last page no more is asked for, though the server now has a third page.
        apply(token, 9);
        scrollToEnd(list);
        // Waits in real time for any request that might be started, then idles to deliver it,
        // before checking that the count is unchanged.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the newest application, for product 12.
        click(list.getChildAt(0).findViewById(R.id.llayout_root));
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(TestApp.backend().url() + "page/p12.html", page.getStringExtra("url"));
        assertEquals("速贷王", page.getStringExtra("title"));
    }

    @Test
    public void aFailedPageShowsTheErrorViewWhoseButtonAsksThatPageAgain() {
        apply(newUser(), 12);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Going offline before the scroll makes the second page's request fail. Retrying once back
        // online must add exactly the missing two.
        goOffline();
        scrollToEnd(list);
        View retry = activity.findViewById(R.id.btn_retry);
        waitFor(retry::isShown);
        goOnline();
        click(retry);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
