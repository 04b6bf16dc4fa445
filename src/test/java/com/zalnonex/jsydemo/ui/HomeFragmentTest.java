/*
 * Drives the home tab of a real MainActivity under Robolectric against the backend from TestApp.
 * It checks what one home-list answer fills and where each tapped element leads. Setup logs in,
 * builds the activity, takes its first fragment as the HomeFragment, and waits for the adapter to
 * hold six items. It then drains the started-intent queue, so each test's nextStarted() sees only
 * its own taps. Helpers scroll a row into view and idle the main looper before reading it. Later
 * tests clear the list and pull it down, refresh while offline to reach the error view, and feed
 * smaller banner and menu lists back in.
 */
package com.zalnonex.jsydemo.ui;

import static com.zalnonex.jsydemo.TestSupport.click;
import static com.zalnonex.jsydemo.TestSupport.goOffline;
import static com.zalnonex.jsydemo.TestSupport.goOnline;
import static com.zalnonex.jsydemo.TestSupport.login;
import static com.zalnonex.jsydemo.TestSupport.nextStarted;
import static com.zalnonex.jsydemo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.TestApp;
import com.zalnonex.jsydemo.entity.HomeListEntity;
import com.zalnonex.jsydemo.ui.login.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab inside the real main screen, filled by the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The backend's base URL, which opens() shortens to "~" so expected strings do not depend on
     * the host or port.
     */
    private static final String U = TestApp.backend().url();
    private String token;
    private ActivityController<MainActivity> controller;
    private HomeFragment home;
    private RecyclerView list;

    @Before
    public void openHome() {
        token = login("13800000002", "abc12345");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Assumes the home tab is the first fragment the activity's manager holds; any other order
        // makes this cast fail.
        home = (HomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        list = home.recyclerView.recyclerView;
        // Six items are the header row, four product rows and the "more" row. Loading is
        // asynchronous, so reading rows any earlier would find the adapter short.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Leaves the queue empty so a leftover intent from setup is not taken as the result of a
        // test's first tap.
        while (nextStarted() != null) {
            // drops what the start itself asked for
        }
    }

    @After
    public void close() {
        // A fresh activity per test keeps one test's screen from carrying into the next.
        controller.destroy();
    }

    private View row(int position) {
        // A row off screen has no view holder. Scrolling and then idling the main looper lets
        // layout run, so findViewHolderForAdapterPosition finds one.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private <V extends View> V header(int id) {
        // All header views live inside adapter row 0.
        return row(0).findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen tapping `view` opens, with the extras asked for, e.g. "ProductDetailActivity id=3". */
    private static String opens(View view, String... keys) {
        click(view);
        Intent intent = nextStarted();
        // A short class name such as ".ui.ProductDetailActivity" becomes "ProductDetailActivity".
        // Each key then adds " key=value", read with Bundle.get so int and String extras both
        // print.
        StringBuilder out = new StringBuilder(intent.getComponent().getShortClassName().replace(".ui.", ""));
        Bundle b = intent.getExtras();
        for (String key : keys) {
            out.append(' ').append(key).append('=').append(b.get(key));
        }
        // Every occurrence of the base URL is replaced, so a url extra of U + "page/p8.html" reads
        // "~page/p8.html".
        return out.toString().replace(U, "~");
    }

    /** The carousel page showing at `index`. */
    private View bannerPage(ViewPager pager, int index) {
        // Jumps without animation, then idles the looper so the pager lays out that page before
        // its children are searched.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.img_banner);
            }
        }
        // Reached when no child sits at the current scroll offset, for example for an index past
        // the adapter's count.
        throw new AssertionError("no page " + index);
    }

    @Test
    public void oneRequestFillsTheHeaderAndTheHotList() {
        ViewGroup flipper = header(R.id.viewFlipper);
        // Three notices in the flipper. The second one (index 1) is checked both for its text and
        // for opening product 3's detail.
        assertEquals(3, flipper.getChildCount());
        assertEquals("用户139****5678 在信用宝成功借款30000元", text(flipper.getChildAt(1), R.id.tv_top));
        assertEquals("ProductDetailActivity id=3", opens(flipper.getChildAt(1), "id"));
        assertEquals("分期贷款", text(row(0), R.id.tv_c));
        assertEquals(View.VISIBLE, header(R.id.llayout_4).getVisibility());
        assertEquals("全部贷款", text(row(0), R.id.tv_d));

        assertEquals(View.VISIBLE, header(R.id.llayout_jrtj).getVisibility());
        assertEquals("应急钱包", text(row(0), R.id.tv_name));
        assertEquals("3000", text(row(0), R.id.tv_value));
        // The recommended block opens product 8's detail, while its submit button opens that
        // product's web page with its name as title.
        assertEquals("ProductDetailActivity id=8", opens(header(R.id.llayout_jrtj), "id"));
        assertEquals("WebViewActivity url=~page/p8.html title=应急钱包", opens(header(R.id.tv_submit), "url", "title"));
        // Polls the backend until product 8 heads page 1 of this user's order list, because the
        // application is recorded asynchronously after the submit tap.
        waitFor(() -> new LoginModel().getOrderList(token, 1).blockingFirst().data.dataList.stream()
                .findFirst().filter(p -> p.productId == 8).isPresent());

        // rows 1-4 are products 1, 3, 6, 9; row 5 is the "more" entry
        assertEquals("闪电借 5000元", text(row(1), R.id.tv_title) + " " + text(row(1), R.id.tv_max));
        assertEquals("信用宝 5.0万", text(row(2), R.id.tv_title) + " " + text(row(2), R.id.tv_max));
        assertEquals("ProductDetailActivity id=6", opens(row(3).findViewById(R.id.llayout_root), "id"));
    }

    @Test
    public void routingRules() {
        // The banner layout holds the ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) header(R.id.banner)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        // banner type 1: detail; 3: product list with the banner's extras; any other: web screen
        assertEquals("ProductDetailActivity id=3", opens(bannerPage(pager, 0), "id"));
        assertEquals("WebViewActivity url=~page/welcome.html title=新人福利", opens(bannerPage(pager, 1), "url", "title"));
        assertEquals("ProductListActivity type=0 bannerId=3 img=~img/all-top.png url=~page/all.html",
                opens(bannerPage(pager, 2), "type", "bannerId", "img", "url"));

        // each category: type 1, 5, 3, 3 with that entry's own values
        String[] keys = {"type", "id", "title", "listType", "img", "url"};
        assertEquals("ProductListActivity type=1 id=1 title=小额急借 listType=0 img=~img/cat1-top.png url=~page/cat1.html",
                opens(header(R.id.img_a), keys));
        assertEquals("ProductListActivity type=5 id=2 title=信用贷款 listType=0 img=~img/cat2-top.png url=~page/cat2.html",
                opens(header(R.id.img_b), keys));
        assertEquals("ProductListActivity type=3 id=3 title=分期贷款 listType=0 img=~img/cat3-top.png url=~page/cat3.html",
                opens(header(R.id.img_c), keys));
        assertEquals("ProductListActivity type=3 id=0 title=全部贷款 listType=1 img=~img/cat4-top.png url=~page/cat4.html",
                opens(header(R.id.img_d), keys));

        // small banners: the first three carousel entries when there are three or more
        assertEquals(View.VISIBLE, header(R.id.home_banners).getVisibility());
        // The third small banner routes by the same rule as the carousel entry it mirrors; this
        // one opens detail with id 0.
        assertEquals("ProductDetailActivity id=0", opens(header(R.id.home_banner_3), "id"));
        // Fetches the same home answer directly so that subsets of it can be fed back into the
        // fragment.
        HomeListEntity answer = new LoginModel().getHomeList(token).blockingFirst().data;
        // Two entries (indices 1 and 2) are fewer than three, so the small banners hide and the
        // carousel shrinks to two pages.
        home.updateBanner(answer.bannerList.subList(1, 3));
        assertEquals(View.GONE, header(R.id.home_banners).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        // Three categories instead of four hide the fourth category block.
        home.updateMenu(answer.typeList.subList(0, 3));
        assertEquals(View.GONE, header(R.id.llayout_4).getVisibility());

        // the "more" row switches the main screen to the loans tab, the bar marking it
        click(row(5).findViewById(R.id.tv_more));
        MainActivity a = controller.get();
        // The loans tab is page 1 of the main pager, and its bar label takes colour c_20.
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(a.getResources().getColor(R.color.c_20), ((TextView) a.bottomBarLayout.getChildAt(1)
                .findViewById(R.id.tv_tab)).getCurrentTextColor());
    }

    @Test
    public void pullingTheListDownAsksAgain() {
        // Emptying the list first means that a count of six afterwards can only come from a new
        // request.
        home.homeListAdapter.replaceAll(null);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag from y=10 down to y=310 over 300 ms, a 300-pixel pull, is what sets off
        // the refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 310, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // The header is rebuilt with its three notices after the refresh.
        assertEquals(3, ((ViewGroup) header(R.id.viewFlipper)).getChildCount());
    }

    @Test
    public void aFailedAskShowsTheErrorViewWhoseButtonAsksAgain() {
        // While offline, onRefresh fails and the error view shows. The retry button inside the
        // fragment's recycler wrapper is tapped once back online, and the list must show again
        // with the retry hidden.
        goOffline();
        home.onRefresh();
        View retry = home.recyclerView.findViewById(R.id.btn_retry);
        waitFor(retry::isShown);
        goOnline();
        click(retry);
        waitFor(() -> list.isShown() && !retry.isShown());
    }
}
