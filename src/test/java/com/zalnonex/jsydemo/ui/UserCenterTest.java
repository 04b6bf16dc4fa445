/*
 * Checks the "me" tab found among MainActivity's fragments. It shows the logged-in user's name,
 * and its rows open the order list, settings, the help page and a chat link sent as ACTION_VIEW.
 * Once Robolectric checks that activities resolve, the chat tap finds no match and a toast says
 * so. A second test checks that the user info screen resolves from an explicit intent and shows
 * the stored name.
 */
package com.zalnonex.jsydemo.ui;

import static com.zalnonex.jsydemo.TestSupport.click;
import static com.zalnonex.jsydemo.TestSupport.login;
import static com.zalnonex.jsydemo.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab and the user info screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Clears queued intents first, so the class name returned belongs to this click.
     */
    private static String opened(View tab, int row) {
        while (nextStarted() != null) {
            // drop what was started before
        }
        click(tab.findViewById(row));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void meTabShowsTheUserAndOpensItsScreens() {
        login("13800000002", "abc12345");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = null;
        // The tab is found by type, not by position. If none matches, tab stays null and the next
        // line throws.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                tab = f.getView();
            }
        }
        assertEquals("李四", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());

        assertEquals(MyOrderActivity.class.getName(), opened(tab, R.id.tv_order));
        assertEquals(SettingActivity.class.getName(), opened(tab, R.id.tv_setting));
        click(tab.findViewById(R.id.tv_help));
        Intent help = nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("帮助中心", help.getStringExtra("title"));
        click(tab.findViewById(R.id.tv_service));
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Only the link's scheme is checked.
        assertEquals("mqqwpa", chat.getData().getScheme());
        // With no app for that scheme, a message says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(tab.findViewById(R.id.tv_service));
        assertEquals("未找到可打开客服会话的应用", ShadowToast.getTextOfLatestToast());
        main.destroy();
    }

    @Test
    public void userInfoShowsTheStoredNameWhenAnIntentOpensIt() {
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        // The activity must be declared for this explicit intent to resolve.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // tv_phone shows the stored name of the user who logged in.
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
    }
}
