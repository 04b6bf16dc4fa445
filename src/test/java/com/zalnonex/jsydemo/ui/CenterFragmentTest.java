/*
 * Robolectric tests of the loans tab, the second fragment of MainActivity, against the local
 * Backend. open() logs in a fixed user and installs a recording interceptor that keeps each
 * answered call in calls. It then builds the activity and waits for the first 10 rows. Helpers
 * bind rows off-screen to read their texts, open filter popups, and fake scrolling and a
 * pull-down. Tests assert on row contents, started intents and the sequence of requested pages.
 */
package com.zalnonex.jsydemo.ui;

import static com.zalnonex.jsydemo.TestSupport.click;
import static com.zalnonex.jsydemo.TestSupport.goOffline;
import static com.zalnonex.jsydemo.TestSupport.goOnline;
import static com.zalnonex.jsydemo.TestSupport.login;
import static com.zalnonex.jsydemo.TestSupport.nextStarted;
import static com.zalnonex.jsydemo.TestSupport.waitFor;
import static com.zalnonex.jsydemo.TestSupport.watchCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.TestApp;
import com.zalnonex.jsydemo.views.FrescoImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * The loans tab of the real main screen against the server's stand-in (12 products, 10 a page).
 */
@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {
    /** Answered calls: the page asked of app/products, else the call's path. */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Destroyed in close() after each test.
     */
    private ActivityController<MainActivity> controller;
    private CenterFragment tab;

    @Before
    public void open() {
        // Logs in before the activity is built, so the stored user is in place when the tab loads.
        login("13800000001", "123456");
        watchCalls(chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            Buffer body = new Buffer();
            request.body().writeTo(body);
            String path = request.url().encodedPath();
            // For product calls the body's data field is itself a JSON string, so it is parsed
            // twice. A data of {"pageNum":2} records "2".
            calls.add(!path.endsWith("/products") ? path : JsonParser.parseString(JsonParser.parseString(
                    body.readUtf8()).getAsJsonObject().get("data").getAsString()).getAsJsonObject().get("pageNum").getAsString());
            return response;
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 1 in the fragment manager is taken to be the loans tab.
        tab = (CenterFragment) controller.get().getSupportFragmentManager().getFragments().get(1);
        // The first page holds 10 of the 12 products, so a count of 10 means the initial load
        // finished.
        waitFor(() -> count() == 10);
    }

    @After
    public void close() {
        controller.destroy();
    }

    private RecyclerView list() {
        return tab.productList.recyclerView;
    }

    private int count() {
        return list().getAdapter().getItemCount();
    }

    /** A row as the list binds it, whether on screen or not. */
    private static View row(RecyclerView list, int position) {
        // Creating and binding a holder directly yields a filled row for any position, including
        // ones not laid out on screen.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String texts(View view, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with "|" so one assertEquals checks several fields in order.
            out.append(out.length() > 0 ? "|" : "").append(((TextView) view.findViewById(id)).getText());
        }
        return out.toString();
    }

    private String title(int position) {
        return texts(row(list(), position), R.id.tv_title);
    }

    /** Opens the box's popup and taps one of its choices. */
    private void choose(View box, int choice) {
        click(box);
        // The popup the click just showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(choice));
        // Tapping a choice must also close the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void theTabListsTheFirstPageAndACardOpensItsDetail() {
        View card = row(list(), 0);
        int[] ids = {R.id.tv_title, R.id.tv_ratetype, R.id.tv_rate, R.id.tv_apply, R.id.tv_max, R.id.tv_content};
        assertEquals("闪电借|参考日利率|0.05%|128600人申请|5000元|最快10分钟到账", texts(card, ids));
        assertEquals("信用宝|参考月利率|0.8%|56200人申请|0.20~5万|凭信用借钱，无需抵押", texts(row(list(), 2), ids));
        String logo = ((FrescoImageView) card.findViewById(R.id.img_logo)).getController().toString();
        assertTrue(logo, logo.contains(TestApp.backend().url() + "img/p1.png"));

        // Tapping the first card opens the detail screen with that product's id, 1.
        card.findViewById(R.id.llayout_root).performClick();
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void eachFilterAsksTheListAgainWithItsChoice() {
        choose(tab.cbA, R.id.tv_3);
        assertEquals("2000-5000", tab.cbA.getText().toString());
        assertFalse(tab.cbA.isChecked());
        // The 2000-5000 amount filter leaves 9 products.
        waitFor(() -> count() == 9);

        click(tab.cbB);
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View typesView = types.getContentView();
        assertEquals("全部类型|小额急借|信用贷款|分期贷款|大额贷款", texts(typesView, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5));
        // The type popup offers five choices; its sixth slot stays invisible.
        assertEquals(View.INVISIBLE, typesView.findViewById(R.id.tv_6).getVisibility());
        click(typesView.findViewById(R.id.tv_2));
        assertEquals("小额急借", tab.cbB.getText().toString());
        // That type selection leaves 4 products.
        waitFor(() -> count() == 4);

        choose(tab.cbC, R.id.tv_3);
        assertEquals("利率低", tab.cbC.getText().toString());
        // Sorting keeps the count at 4, so the wait is on the first title changing instead.
        waitFor(() -> title(0).equals("速贷王"));
        assertEquals("小米快贷|闪电借|应急钱包", title(1) + "|" + title(2) + "|" + title(3));

        // One box at a time, and dismissing a popup unchecks its box.
        click(tab.cbA);
        click(tab.cbC);
        assertFalse(tab.cbA.isChecked());
        assertTrue(tab.cbC.isChecked());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertFalse(tab.cbC.isChecked());
    }

    private void pullDown() {
        // Scrolls to the top first so the downward drag (y 10 to 300 over 300 ms) reads as a
        // pull-to-refresh.
        list().scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, 300, 0));
    }

    @Test
    public void theEndLoadsPagesUntilTheLastAndPullingDownOrAFilterStartsAgain() {
        // Reaching the end asks for page 2, adding the last 2 of 12 products.
        list().scrollBy(0, 100000);
        waitFor(() -> count() == 12);
        assertEquals("企业经营贷", title(10));
        // Scrolling to the end again with all 12 loaded must ask for nothing more, as the page
        // list below shows.
        list().scrollBy(0, 100000);
        pullDown();
        waitFor(() -> count() == 10);
        // Page 1 from the first load, page 2 from the end, then page 1 again from the pull-down.
        assertEquals(Arrays.asList("1", "2", "1"), pages());

        // A filter chosen after page 2 asks its page 1 and drops the old rows.
        list().scrollBy(0, 100000);
        waitFor(() -> count() == 12);
        choose(tab.cbB, R.id.tv_2);
        // Pages 1, 2, 1, 2, and then the filter's request makes the fifth.
        waitFor(() -> pages().size() == 5);
        assertEquals("1", pages().get(4));
        // The 12 old rows are replaced by the 4 filtered ones.
        waitFor(() -> count() == 4);
    }

    @Test
    public void aFailedMenuShowsTheErrorViewWhoseButtonAsksAgain() {
        // Going offline before the activity is built makes its first load fail.
        goOffline();
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        CenterFragment center = (CenterFragment) other.get().getSupportFragmentManager().getFragments().get(1);
        View retry = center.productList.findViewById(R.id.btn_retry);
        waitFor(retry::isShown);
        goOnline();
        // Back online before the tap, so the retried request succeeds.
        click(retry);
        waitFor(() -> center.productList.recyclerView.getAdapter().getItemCount() == 10);
        // After recovering, the filter boxes still open their popups.
        click(center.cbA);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        other.destroy();
    }

    private List<String> pages() {
        List<String> pages = new ArrayList<>(calls);
        // Paths start with "/" and page numbers do not, so this keeps only the product pages in
        // order.
        pages.removeIf(call -> call.startsWith("/"));
        return pages;
    }

    @Test
    public void applyOpensTheProductPageAndTheApplicationShowsInMyOrders() {
        // The second row's apply button opens the product's page with its URL and title as extras.
        row(list(), 1).findViewById(R.id.tv_submit).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestApp.backend().url() + "page/p2.html", web.getStringExtra("url"));
        assertEquals("小米快贷", web.getStringExtra("title"));
        // Applying also posts to /app/record. The test waits for that call so the order exists
        // before My Orders loads.
        waitFor(() -> calls.contains("/app/record"));

        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class).setup();
        RecyclerView list = orders.get().recyclerView.recyclerView;
        // The orders list loads asynchronously, so the test waits for its first row.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("小米快贷", texts(row(list, 0), R.id.tv_name));
        orders.destroy();
    }
}
