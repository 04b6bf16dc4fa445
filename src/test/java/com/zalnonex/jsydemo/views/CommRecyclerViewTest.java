/*
 * Runs two Robolectric checks on list views. A CommRecyclerView built in code must take a
 * ProductCenterAdapter and scroll without throwing. A LineMarginDecoration on a plain RecyclerView
 * of three fixed rows is laid out at 100x1000 and drawn into a Canvas that records rectangles. The
 * top, bottom and colour of each recorded drawRect call are compared with the gaps the rows should
 * leave.
 */
package com.zalnonex.jsydemo.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnonex.jsydemo.adapter.ProductCenterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommRecyclerViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aListMadeInCodeHasItsViews() {
        CommRecyclerView list = new CommRecyclerView(context);
        list.setAdapter(new ProductCenterAdapter(context));
        // There is no assertion: the test passes as long as setting the adapter and scrolling
        // throw nothing.
        list.scrollToPosition(0);
    }

    @Test
    public void theDividerFillsTheGapUnderEachRowButTheFirstInTheGivenColor() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(context);
                // Every row is 100 x 50 pixels and binds nothing, so positions depend only on the
                // layout and the decoration.
                row.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        LineMarginDecoration line = new LineMarginDecoration(4, false, Color.RED, true, context);
        list.addItemDecoration(line);
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 1000);

        List<String> drawn = new ArrayList<>();
        line.onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                // Records instead of drawing: top and bottom truncated to whole pixels, and the
                // colour as ARGB hex.
                drawn.add((int) top + "-" + (int) bottom + " " + Integer.toHexString(paint.getColor()));
            }
        }, list, null);
        // With 50-pixel rows and a 4-pixel gap under each, the rows sit at 0-50, 54-104 and
        // 108-158. The expected lines fill the gaps under the second and third rows only, in
        // full-alpha red.
        assertEquals(Arrays.asList("104-108 ffff0000", "158-162 ffff0000"), drawn);
    }
}
