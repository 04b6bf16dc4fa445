/*
 * Item decoration for grid or plain lists. getItemOffsets reserves the gaps and onDraw paints
 * them. Both passes find a child's place through cell, which reads the GridLayoutManager's span
 * lookup, or treats the list as one column, to get its column, span width, row and the last row.
 * Builder gathers pixel sizes from dimension resources and a colour; unset sizes stay 0, which
 * leaves no gaps.
 */
package com.zalnonex.jsydemo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of one colour between grid cells: a vertical one between columns and a horizontal one
 * under each row, the last row's only with showLastLine. The gaps are shared so cells keep equal
 * widths.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Total horizontal gap per row in pixels, split among the cells so each column gives up the
     * same width.
     */
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position, so it gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int[] cell = cell(parent, position, state.getItemCount());
        // Shares add up. With 3 columns and a span of 30, the (left, right) pairs are (0,20),
        // (10,10) and (20,0), so each cell gives up 20 and each neighbouring right plus left is
        // 30.
        int left = cell[0] * horizontalSpan / cell[2];
        int right = horizontalSpan - (cell[0] + cell[1]) * horizontalSpan / cell[2];
        outRect.set(left, 0, right, hasBottomLine(cell) ? verticalSpan : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int[] cell = cell(parent, position, state.getItemCount());
            // A cell whose span ends at the span count touches the right edge and gets no vertical
            // line.
            boolean lastColumn = cell[0] + cell[1] >= cell[2];
            // The bottom line extends across the gap to the right, so row and column lines meet
            // without a hole.
            int right = child.getRight() + (lastColumn ? 0 : horizontalSpan);
            if (hasBottomLine(cell)) {
                c.drawRect(child.getLeft(), child.getBottom(), right, child.getBottom() + verticalSpan, paint);
            }
            if (!lastColumn) {
                // Fills the gap between this cell and the next, over this cell's height.
                c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            }
        }
    }

    private boolean hasBottomLine(int[] cell) {
        // A row index below the last row's means more rows follow. With one item, last is 0, so
        // the only row draws a line only with showLastLine.
        return showLastLine || cell[3] < cell[4];
    }

    /**
     * {span index, span size, span count, row, last row}; a non-grid list is one column.
     */
    private static int[] cell(RecyclerView parent, int position, int itemCount) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Clamped so an empty adapter asks the lookup for position 0 rather than -1.
        int last = Math.max(itemCount - 1, 0);
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int count = grid.getSpanCount();
            return new int[]{lookup.getSpanIndex(position, count), lookup.getSpanSize(position), count,
                    lookup.getSpanGroupIndex(position, count), lookup.getSpanGroupIndex(last, count)};
        }
        // Plain list: each item takes one span and is its own row.
        return new int[]{0, 1, 1, position, last};
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private boolean showLastLine;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(@DimenRes int id) {
            // The dimension resource is converted to whole pixels for the current density.
            horizontalSpan = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int id) {
            verticalSpan = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
