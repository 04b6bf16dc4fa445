/*
 * Checks the settings screen. It reports the size of Fresco's main disk cache and clears it only
 * when the confirm (left) button is tapped. It opens the cooperation page and the system
 * notification settings for this package, and logs out only on confirm. formatFileSize is checked
 * on its own for each unit.
 */
package com.zalnonex.jsydemo.ui;

import static com.zalnonex.jsydemo.TestSupport.click;
import static com.zalnonex.jsydemo.TestSupport.login;
import static com.zalnonex.jsydemo.TestSupport.nextStarted;
import static com.zalnonex.jsydemo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.ui.login.LoginMainActivity;
import com.zalnonex.jsydemo.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Clicks a row, then the dialog's confirm (left) or other (right) button. */
    private static void answer(SettingActivity activity, int row, boolean confirm) {
        click(activity.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(confirm ? R.id.tv_dialog_left : R.id.tv_dialog_right));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsAndClearsTheImageCachesAndOpensItsPages() throws Exception {
        // 2 KB in the main cache; the small-image cache, never used, reports -1 (unknown).
        FileCache cache = Fresco.getImagePipelineFactory().getMainFileCache();
        SimpleCacheKey key = new SimpleCacheKey("image");
        // Writes 2048 bytes under a known key, which the screen shows as "2.00KB" when it opens.
        cache.insert(key, out -> out.write(new byte[2048]));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView label = activity.findViewById(R.id.tv_cache);
        assertEquals("2.00KB", label.getText().toString());

        // Cancelling leaves both the label and the cached entry in place.
        answer(activity, R.id.tv_clear, false);
        assertEquals("2.00KB", label.getText().toString());
        assertTrue(cache.hasKey(key));
        answer(activity, R.id.tv_clear, true);
        // After confirm, the label empties at once while the entry leaves the cache
        // asynchronously, so that is waited for.
        assertEquals("", label.getText().toString());
        waitFor(() -> !cache.hasKey(key));

        click(activity.findViewById(R.id.tv_co));
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("cooperation"));
        click(activity.findViewById(R.id.tv_notify));
        Intent notify = nextStarted();
        // The notification row opens the app's notification settings by action, with the package
        // name as an extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals("com.zalnonex.jsydemo", notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void logsOutOnlyWhenConfirmed() {
        login("13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both screens are open so that logging out can be seen to finish the main screen too.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        while (nextStarted() != null) {
            // drops what the main screen started
        }

        answer(activity, R.id.tv_exit, false);
        // Cancelling keeps the stored user id, starts nothing and leaves the main screen running.
        assertFalse(UserHelper.getId(activity).isEmpty());
        assertNull(nextStarted());
        assertFalse(main.get().isFinishing());

        answer(activity, R.id.tv_exit, true);
        // Confirming clears the id, starts the login screen and finishes both screens.
        assertEquals("", UserHelper.getId(activity));
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        assertTrue(activity.isFinishing());
        main.destroy();
    }

    @Test
    public void formatFileSizeUnits() {
        // Built without the Robolectric lifecycle, since formatFileSize uses no views.
        SettingActivity activity = new SettingActivity();
        // Zero prints as "0B" with no decimals. Larger sizes step up by 1024 per unit with two
        // decimals: 1536/1024 gives 1.50KB, and 2684354560/1024³ gives 2.50GB.
        assertEquals("0B", activity.formatFileSize(0));
        assertEquals("512.00B", activity.formatFileSize(512));
        assertEquals("1.50KB", activity.formatFileSize(1536));
        assertEquals("1.00MB", activity.formatFileSize(1048576));
        assertEquals("2.50GB", activity.formatFileSize(2684354560L));
    }
}
