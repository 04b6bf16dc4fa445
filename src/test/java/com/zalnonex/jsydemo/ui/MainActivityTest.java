/*
 * Checks the main screen's bottom bar: clicking each of the three tabs moves the ViewPager to that
 * page and marks only that tab as chosen. The chosen tab shows its pressed image and colour c_20,
 * while the others keep their normal image and c_8d. Posting a FinishEvent on the default EventBus
 * must then finish the activity once the main looper has run.
 */
package com.zalnonex.jsydemo.ui;

import static com.zalnonex.jsydemo.TestSupport.click;
import static com.zalnonex.jsydemo.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.apis.FinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Indexed by tab position, so NORMAL[i] and PRESS[i] are tab i's two images. They are compared
     * with the resource id each drawable was created from.
     */
    private static final int[] NORMAL = {R.drawable.ic_tab_a, R.drawable.ic_tab_b, R.drawable.ic_tab_c};
    private static final int[] PRESS = {R.drawable.ic_tab_a_press, R.drawable.ic_tab_b_press, R.drawable.ic_tab_c_press};

    /** Checks the pager's page and that only tab `chosen` shows its _press image and colour. */
    private static void assertChosen(MainActivity a, int chosen) {
        assertEquals(chosen, a.viewPager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            ImageView img = a.bottomBarLayout.getChildAt(i).findViewById(R.id.img_tab);
            TextView name = a.bottomBarLayout.getChildAt(i).findViewById(R.id.tv_tab);
            // For example, with chosen 2, tab 2 must come from ic_tab_c_press while tabs 0 and 1
            // come from ic_tab_a and ic_tab_b.
            assertEquals((i == chosen ? PRESS : NORMAL)[i], shadowOf(img.getDrawable()).getCreatedFromResId());
            assertEquals(a.getResources().getColor(i == chosen ? R.color.c_20 : R.color.c_8d), name.getCurrentTextColor());
        }
    }

    @Test
    public void theTabsSwitchPagesAndAFinishEventClosesTheScreen() {
        login("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        assertEquals("首页", ((TextView) a.bottomBarLayout.getChildAt(0).findViewById(R.id.tv_tab)).getText());
        assertChosen(a, 0);
        // Clicks in the order 2, 1, 0, so each switch leaves a different previous tab that must be
        // reset to normal.
        click(a.bottomBarLayout.getChildAt(2));
        assertChosen(a, 2);
        click(a.bottomBarLayout.getChildAt(1));
        assertChosen(a, 1);
        click(a.bottomBarLayout.getChildAt(0));
        assertChosen(a, 0);

        EventBus.getDefault().post(new FinishEvent());
        // Idling runs anything queued on the main looper, so a subscriber delivered there has
        // acted before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        controller.destroy();
    }
}
