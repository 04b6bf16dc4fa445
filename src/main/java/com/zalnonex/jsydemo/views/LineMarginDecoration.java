/*
 * Reserves a gap of height pixels below each item and paints it as a solid bar in a chosen or
 * default color. The bar spans the parent's width inside its left and right padding, since padding
 * is fixed at 0. The width reserved in getItemOffsets and the width painted in onDraw share the
 * same height, so the bar exactly fills the gap.
 */
package com.zalnonex.jsydemo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonex.jsydemo.R;

public class LineMarginDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private int height;
    private int padding;
    private boolean showTop;

    public LineMarginDecoration(int height, boolean showTop, int color, boolean isGrayLine, Context context) {
        this.height = height;
        this.padding = 0;
        this.showTop = showTop;
        dividerPaint = new Paint();
        // Any color but 0 is used as given; 0 falls back to gray or white.
        if (color != 0) {
            dividerPaint.setColor(color);
        } else if (isGrayLine) {
            dividerPaint.setColor(context.getResources().getColor(R.color.c_f6));
        } else {
            dividerPaint.setColor(context.getResources().getColor(R.color.c_ff));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets the gap below it, even when showTop hides the first
        // item's line.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft() + padding;
        final int right = parent.getWidth() - parent.getPaddingRight() - padding;

        // Every visible child gets its line. With showTop off, the list's first item gets none.
        for (int i = 0; i < childCount; i++) {
            if (showTop) {
                drawLine(parent, i, c, left, right);
            } else if (parent.getChildAdapterPosition(parent.getChildAt(i)) > 0) {
                drawLine(parent, i, c, left, right);
            }
        }
    }

    private void drawLine(RecyclerView parent, int i, Canvas c, int left, int right) {
        View child = parent.getChildAt(i);
        // The bar runs from the child's bottom edge down by height, which is exactly the space
        // reserved in getItemOffsets.
        c.drawRect(left, child.getBottom(), right, child.getBottom() + height, dividerPaint);
    }
}
