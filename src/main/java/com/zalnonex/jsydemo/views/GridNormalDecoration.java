/*
 * Gives every item the same pixel spacing on all four sides, so neighbouring items sit twice the
 * spacing apart and edge items sit one spacing from the list edge.
 */
package com.zalnonex.jsydemo.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridNormalDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    private int spanCount;

    public GridNormalDecoration(float spacing, int spanCount) {
        this.spacing = (int) spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
