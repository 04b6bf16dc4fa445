/*
 * Adds a fixed top gap in pixels, from the third item on, using the position-based offset
 * callback; items 0 and 1 get none.
 */
package com.zalnonex.jsydemo.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

public class FollowMarginDecoration extends RecyclerView.ItemDecoration {
    private int margin = 0;

    public FollowMarginDecoration(float margin) {
        this.margin = (int) margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView
            parent) {
        if (itemPosition > 1) {
            outRect.set(0, margin, 0, 0);
        }
    }
}
