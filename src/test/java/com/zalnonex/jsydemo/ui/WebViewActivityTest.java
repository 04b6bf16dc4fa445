/*
 * Opens WebViewActivity with a title and a backend page URL in its Intent, then works it through
 * Robolectric's ShadowWebView. The title and the first loaded URL are read back, progress values
 * are fed to the chrome client to show and hide the bar, and the refresh and back buttons are
 * clicked. Back is expected to step through WebView history while any is left, and to finish the
 * activity after that.
 */
package com.zalnonex.jsydemo.ui;

import static com.zalnonex.jsydemo.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheTitleLoadsTheUrlWithProgressAndGoesBackReloadsAndCloses() {
        String page = TestApp.backend().url() + "page/p3.html";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                        .putExtra("title", "信用宝").putExtra("url", page)).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("信用宝", activity.titleTv.getText().toString());
        assertEquals(page, web.getLastLoadedUrl());

        // The engine reports the page's progress.
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        // Below 100 the bar shows; at 100 it is hidden.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        click(activity.findViewById(R.id.img_refresh));
        assertEquals(1, web.getReloadInvocations());

        // The shadow keeps no history of its own: the page, then a link followed from it.
        web.pushEntryToHistory(page);
        web.pushEntryToHistory(TestApp.backend().url() + "page/p1.html");
        click(activity.findViewById(R.id.img_back));
        assertEquals(1, web.getGoBackInvocations());
        // Two history entries let the first press go back inside the page instead of closing.
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.img_back));
        // The second press is expected to find no way back and to finish the activity.
        assertTrue(activity.isFinishing());
    }
}
