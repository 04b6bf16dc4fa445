// Small working replacement of the LRecyclerView library (not served), with only the members this
// app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView with pull to refresh and load more at the end. A pull is a downward drag of at least
 * 50dp, from ACTION_DOWN to ACTION_UP, that ends while the list is at its top. Load more starts
 * when the list, scrolled off its top, shows its last item. Both stay busy until refreshComplete.
 */
public class LRecyclerView extends RecyclerView {
    private static final int PULL_DISTANCE_DP = 50;
    private final float pullDistance;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    private boolean dragging;
    private float downY;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Ends a refresh or a load more. The page size is not needed here.
     */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        loading = false;
    }

    /**
     * While true, reaching the end loads nothing more. A refresh sets it back to false.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        if (noMore) {
            loading = false;
        }
    }

    /**
     * Also watches the gesture here, since a child that takes ACTION_DOWN keeps it from onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        trackPull(e);
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        trackPull(e);
        return super.onTouchEvent(e);
    }

    private void trackPull(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // dragging makes an UP seen by both methods count once.
                if (dragging && e.getRawY() - downY >= pullDistance && !canScrollVertically(-1)) {
                    startRefresh();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
    }

    private void startRefresh() {
        if (!pullRefreshEnabled || refreshing || refreshListener == null) {
            return;
        }
        refreshing = true;
        setNoMore(false);
        refreshListener.onRefresh();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        checkLoadMore();
    }

    /**
     * A list that fits at its top loads nothing more by itself, so a first page does not pull in
     * the rest without any scrolling.
     */
    private void checkLoadMore() {
        Adapter<?> adapter = getAdapter();
        if (!loadMoreEnabled || loading || refreshing || noMore || loadMoreListener == null
                || adapter == null || adapter.getItemCount() == 0 || !canScrollVertically(-1)) {
            return;
        }
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        if (last == adapter.getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
