/*
 * Opens the fourth home category from a real MainActivity, then builds ProductListActivity from
 * the intent that tap started. It checks the title, the banner row, the rows grouped under section
 * headers, and where a product row and the banner lead. The tall screen qualifier lets getChildAt
 * reach rows 0 to 5 without scrolling.
 */
package com.zalnonex.jsydemo.ui;

import static com.zalnonex.jsydemo.TestSupport.click;
import static com.zalnonex.jsydemo.TestSupport.login;
import static com.zalnonex.jsydemo.TestSupport.nextStarted;
import static com.zalnonex.jsydemo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.TestApp;
import com.zalnonex.jsydemo.views.CommRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ProductListActivityTest {

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aHomeCategoryOpensItsListUnderSectionHeadersWithItsBanner() {
        login("13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView all = main.get().findViewById(R.id.tv_d);
        // The category label is filled only once the home answer arrives, so it is waited for
        // before the tap.
        waitFor(() -> all.getText().toString().equals("全部贷款"));
        click(main.get().findViewById(R.id.img_d));
        Intent opened = nextStarted();
        // Only the started intent is needed, so the main screen is destroyed before the list
        // opens.
        main.destroy();

        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, opened).setup().get();
        assertEquals("全部贷款", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = ((CommRecyclerView) list.findViewById(R.id.recycler_list)).recyclerView;
        // Waits until the banner, headers and first products have laid out.
        waitFor(() -> rows.getChildCount() > 5);
        // Row 0 is the banner; the first page comes grouped by loan type under header rows.
        assertEquals("小额急借", title(rows.getChildAt(1)));
        // Header rows have no llayout_root, which tells them apart from product rows.
        assertNull(rows.getChildAt(1).findViewById(R.id.llayout_root));
        assertEquals("闪电借", title(rows.getChildAt(2)));
        assertEquals("信用贷款", title(rows.getChildAt(5)));

        // Child 2 is the first product under the first header, and it must open detail for product
        // 1.
        click(rows.getChildAt(2).findViewById(R.id.llayout_root));
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));

        // The banner row's image opens the category's web page, cat4.html, passed in through the
        // intent.
        click(rows.getChildAt(0).findViewById(R.id.img_content));
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestApp.backend().url() + "page/cat4.html", web.getStringExtra("url"));
    }
}
