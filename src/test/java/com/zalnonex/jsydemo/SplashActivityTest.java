/*
 * Checks which screen the splash opens after its delay, depending on whether UserHelper holds a
 * logged-in user. Each test sets the stored state, then screenAfterSplash builds the splash,
 * advances the main looper's clock and reads the class of the next started activity.
 */
package com.zalnonex.jsydemo;

import static com.zalnonex.jsydemo.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnonex.jsydemo.entity.UserInfoEntity;
import com.zalnonex.jsydemo.ui.MainActivity;
import com.zalnonex.jsydemo.ui.login.LoginMainActivity;
import com.zalnonex.jsydemo.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String screenAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // After 1400 ms nothing may have started, and after 1500 ms something must have. This pins
        // the splash delay to the range above 1400 ms and up to 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void withNoStoredUserTheSplashOpensTheLoginScreen() {
        // Clearing first makes isLogin false whatever an earlier test stored.
        UserHelper.clear(RuntimeEnvironment.getApplication());
        assertFalse(UserHelper.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals(LoginMainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void withAStoredTokenTheSplashOpensTheMainScreen() {
        // Only the token is set, and isLogin is then true, so a stored token alone counts as
        // logged in here.
        UserInfoEntity user = new UserInfoEntity();
        user.token = "stored";
        UserHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user, "13800000001");
        assertTrue(UserHelper.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
