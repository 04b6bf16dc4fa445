/*
 * Opens ProductDetailActivity with an "id" extra, as the lists do, and checks the fields filled
 * from the backend's product. It also checks how ranges, rate type and labels are shown. Tapping
 * apply before the product arrives must start nothing. After the product arrives, the same tap
 * opens the product's web page and the application appears at the head of the user's order list.
 */
package com.zalnonex.jsydemo.ui;

import static com.zalnonex.jsydemo.TestSupport.click;
import static com.zalnonex.jsydemo.TestSupport.login;
import static com.zalnonex.jsydemo.TestSupport.nextStarted;
import static com.zalnonex.jsydemo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.TestApp;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.ui.login.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /** Opens the detail of a product as the lists do. */
    private static ProductDetailActivity build(int id) {
        // Builds the activity through its lifecycle to resumed, with an intent carrying the
        // product id.
        return Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id)).setup().get();
    }

    private static ProductDetailActivity arrived(ProductDetailActivity activity) {
        // tv_name stays empty until the answer is applied, so non-empty text means the product has
        // arrived.
        waitFor(() -> text(activity, R.id.tv_name).length() > 0);
        return activity;
    }

    private static String text(ProductDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(ProductDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheProductAndApplyOpensItsPageAndRecordsTheApplication() {
        String token = login("13800000002", "abc12345");
        // The request is held back until the tap before its answer has been tried.
        TestScheduler held = new TestScheduler();
        // Every io scheduler the code asks for becomes held, so the detail request cannot run
        // until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        ProductDetailActivity activity;
        try {
            activity = build(3);
            click(activity.findViewById(R.id.tv_submit));
            // A tap made before the data arrives must start no screen.
            assertNull(nextStarted());
        } finally {
            // Resetting in finally keeps a failed step from leaving the handler set for later
            // tests. Work already queued on held still runs later.
            RxJavaPlugins.reset();
        }
        // Runs the held request; arrived() then waits for its answer to reach the screen.
        held.triggerActions();
        arrived(activity);
        assertEquals("信用宝", text(activity, R.id.tv_name));
        // Only checks that the logo's controller description contains the product's image URL.
        assertTrue(activity.logoImg.getController().toString().contains(TestApp.backend().url() + "img/p3.png"));
        assertEquals("凭信用借钱，无需抵押", text(activity, R.id.tv_adver));
        assertEquals("60分钟", text(activity, R.id.tv_time));
        assertEquals("78%", text(activity, R.id.tv_rate));
        assertEquals("56200", text(activity, R.id.tv_num));
        assertEquals("1、年满22周岁；2、有稳定收入", text(activity, R.id.tv_apply));
        assertEquals("身份证、工作证明", text(activity, R.id.tv_need));
        assertEquals("申请-审核-签约-放款", text(activity, R.id.tv_des));
        assertEquals("2000—5万", text(activity, R.id.tv_a));
        assertEquals("30天—12月", text(activity, R.id.tv_b));
        assertEquals("0.8%—1.2%", text(activity, R.id.tv_c));
        assertEquals("月利率", text(activity, R.id.tv_ratetype));
        assertEquals("额度高", text(activity, R.id.tv_1));
        assertEquals("无抵押", text(activity, R.id.tv_2));

        click(activity.findViewById(R.id.tv_submit));
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestApp.backend().url() + "page/p3.html", web.getStringExtra("url"));
        assertEquals("信用宝", web.getStringExtra("title"));
        // The application is recorded asynchronously, so the first page of orders is polled until
        // product 3 comes first.
        waitFor(() -> {
            List<ProductEntity> orders = new LoginModel().getOrderList(token, 1).blockingFirst().data.dataList;
            return !orders.isEmpty() && orders.get(0).productId == 3;
        });
    }

    @Test
    public void amountsDaysRateTypeAndLabelsFollowTheirRules() {
        // Product 12 has a daily rate, terms in days and one label, so tv_1 shows while tv_2
        // hides.
        ProductDetailActivity a = arrived(build(12));
        assertEquals("800—10000元", text(a, R.id.tv_a));
        assertEquals("10天—30天", text(a, R.id.tv_b));
        assertEquals("日利率", text(a, R.id.tv_ratetype));
        assertEquals("当天到账", text(a, R.id.tv_1));
        assertEquals(View.VISIBLE, visibility(a, R.id.tv_1));
        assertEquals(View.GONE, visibility(a, R.id.tv_2));

        // Product 4 has terms in months and no labels, so both label views hide.
        ProductDetailActivity b = arrived(build(4));
        assertEquals("3000—3万", text(b, R.id.tv_a));
        assertEquals("3月—24月", text(b, R.id.tv_b));
        assertEquals(View.GONE, visibility(b, R.id.tv_1));
        assertEquals(View.GONE, visibility(b, R.id.tv_2));
    }
}
