/*
 * Hosts an LRecyclerView under a loading, empty and error overlay inside an inflated layout, and
 * configures both from XML attributes. Construction reads the attributes, picks a layout manager
 * and decoration by item type, and routes pull-to-refresh and load-more events to the
 * RefreshListener field. Callers then call setAdapter, which wraps their adapter in an
 * LRecyclerViewAdapter for headers and footers. After each fetch, one of the load* methods hides
 * the overlay, ends the refresh indicator, and sets the no-more or empty state.
 */
package com.zalnonex.jsydemo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.base.CommRecyclerAdapter;
import com.zalnonex.jsydemo.listener.RefreshListener;
import com.zalnonex.jsydemo.views.loading.DefaultLoadingLayout;
import com.zalnonex.jsydemo.views.loading.SmartLoadingLayout;

import java.util.List;

public class CommRecyclerView extends LinearLayout {
    public LRecyclerView recyclerView;
    public LinearLayout frameLayout;
    private DefaultLoadingLayout loadingLayout;
    private boolean enableRefresh;
    private boolean enableLoadMore;
    private int gridNum;
    private int itemType;
    private LRecyclerViewAdapter adapterWithHF;
    private int itemHeight;
    private boolean showTopLine;
    private boolean isGrayLine;
    private int lineColor;
    public RefreshListener refreshListener;
    private LineMarginDecoration lineMarginDecoration;

    public CommRecyclerView(Context context) {
        this(context, null);
    }

    public CommRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Defaults are refresh and load-more on, 4 grid columns, item type 1, no divider, top line and
     * gray line on, color 0.
     */
    private void initViews(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the findViewById calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.fragment_common_recycler, this, true);
        frameLayout = findViewById(R.id.flayout_ptr);
        recyclerView = findViewById(R.id.recycler_content);
        // The overlay is attached to frameLayout, so the loading, empty and error states cover the
        // list area.
        loadingLayout = SmartLoadingLayout.createDefaultLayout(getContext(), frameLayout);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CommRecyclerView);
        enableRefresh = array.getBoolean(R.styleable.CommRecyclerView_crvEnableRefresh, true);
        enableLoadMore = array.getBoolean(R.styleable.CommRecyclerView_crvEnableLoadMore, true);
        gridNum = array.getInteger(R.styleable.CommRecyclerView_crvGridColumns, 4);
        itemType = array.getInt(R.styleable.CommRecyclerView_crvItemType, 1);
        itemHeight = array.getInt(R.styleable.CommRecyclerView_crvItemHeight, 0);
        showTopLine = array.getBoolean(R.styleable.CommRecyclerView_crvShowTopLine, true);
        isGrayLine = array.getBoolean(R.styleable.CommRecyclerView_crvGrayLine, true);
        lineColor = array.getColor(R.styleable.CommRecyclerView_crvLineColor, 0);
        String defaultTip = array.getString(R.styleable.CommRecyclerView_crvEmptyTip);
        Drawable drawable = array.getDrawable(R.styleable.CommRecyclerView_crvEmptyIcon);
        loadingLayout.setEmptyDescription(defaultTip);
        if (drawable != null) {
            loadingLayout.replaceEmptyIcon(drawable);
        }
        if (defaultTip != null) {
            loadingLayout.setEmptyDescription(defaultTip);
        }
        // initData reads itemType, itemHeight, showTopLine, lineColor and the refresh flag, so it
        // must run after every attribute above is stored.
        initData();
        // The TypedArray must not be read after recycle.
        array.recycle();
    }

    /**
     * 刷新到第几个
     *
     * @param position
     */
    public void scrollToPosition(int position) {

        // Jumps without animation and uses whatever layout manager initData installed.
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * 刷新到第几个
     *
     * @param position
     */
    public void scrollToPositionOffset(int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so this also works for grids. An offset
        // of 0 puts the item's top at the list's top edge.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    private void initData() {
        // Type 1 is a list with an optional divider, 2 a grid of gridNum columns, 3 a plain list,
        // and 4 a list with a 20px gap above each item from the third on. Any other value sets no
        // layout manager.
        switch (itemType) {
            case 1:

                // itemHeight is the divider thickness in pixels. The default of 0 adds no
                // decoration.
                if (itemHeight > 0) {
                    lineMarginDecoration = new LineMarginDecoration(itemHeight, showTopLine, lineColor, isGrayLine,
                            getContext());
                    recyclerView.addItemDecoration(lineMarginDecoration);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                break;
            case 2:
                final GridLayoutManager manager = new GridLayoutManager(getContext(), gridNum);
                if (itemHeight > 0) {
                    GridItemDecoration decoration = new GridItemDecoration.Builder(getContext())
                            .setHorizontalSpan(R.dimen.dp_066)
                            .setVerticalSpan(R.dimen.dp_066)
                            .setShowLastLine(true)
                            .setColor(lineColor).build();
                    recyclerView.addItemDecoration(decoration);
                }
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Footer rows take the whole width, so with 4 columns the load-more footer
                        // gets 4 spans and every other row gets 1. adapterWithHF is read here, so
                        // setAdapter must run before the grid lays out.
                        return adapterWithHF.isFooter(position) ? manager.getSpanCount() : 1;
                    }
                });
                recyclerView.setLayoutManager(manager);
                break;
            case 3:
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 4:
                recyclerView.addItemDecoration(new FollowMarginDecoration(20));
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager2);
                break;
        }
        // Adapter content changes will not make the RecyclerView re-measure its own size.
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setPullRefreshEnabled(enableRefresh);
        // The list stops dispatching nested scroll events to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // refreshListener is read when the event fires, so it may be set any time after
        // construction. While it is null, refresh and load-more events do nothing.
        recyclerView.setOnRefreshListener(() -> {
            if (refreshListener != null) refreshListener.onRefresh();
        });

        recyclerView.setOnLoadMoreListener(() -> {
            if (refreshListener != null) refreshListener.onLoadMore();
        });

    }

    public void setProgressColor(int color) {
        if (loadingLayout != null) {
            loadingLayout.setProgressBarColor(color);
        }
    }

    public void setFooterColor(int color) {
    }

    public void setEnableRefresh(boolean b) {
        enableRefresh = b;
        // The enableRefresh field is not read again after initData, so only this setter call
        // changes the view.
        recyclerView.setPullRefreshEnabled(enableRefresh);
    }

    public void setEnableMore(boolean b) {
        enableLoadMore = b;
        // Unlike setLoadMoreEnable, this stores the flag, and setAdapter applies the stored flag
        // again.
        recyclerView.setLoadMoreEnabled(enableLoadMore);
    }

    public void setAdapter(CommRecyclerAdapter adapter) {
        // Each call builds a new wrapper, so headers added to an earlier wrapper stay with that
        // wrapper.
        adapterWithHF = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(adapterWithHF);
        // The stored flag is applied again here, which also turns load-more back on after
        // showEmpty turned it off.
        recyclerView.setLoadMoreEnabled(enableLoadMore);
    }

    public void setLoadMoreEnable(boolean enable) {
        if (recyclerView != null) {
            recyclerView.setLoadMoreEnabled(enable);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    public void addHeader(View header) {
        if (header != null) {
            // Headers are forced to full width and wrap-content height. A null header skips this
            // step and is passed on unchanged.
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));
        }
        addHeaderView(header);
    }

    public void addHeaderView(View header) {
        // Before setAdapter there is no wrapper, so the header is dropped, though the list still
        // scrolls to the top.
        if (adapterWithHF != null) {
            adapterWithHF.addHeaderView(header);
        }
        scrollToPosition(0);
    }

    public int getHeaderSize() {
        return adapterWithHF != null ? adapterWithHF.getHeaderViewsCount() : 0;
    }

    public void removeHeader() {
        if (adapterWithHF != null) {
            adapterWithHF.removeHeaderView();
        }
    }


    /**
     * A null or empty page marks no more data but does not show the empty view.
     */
    public void loadNotifySuccess(int curPage, List list) {
        showDone();
        recyclerView.refreshComplete(curPage);
        if (list == null || list.isEmpty()) {
            recyclerView.setNoMore(true);
        }
    }

    //只执行完成方法
    public void loadSuccess() {
        showDone();
    }

    public void loadMoreSuccess(long total) {


        if (recyclerView != null) {
            // A total of 0 shows the no-more footer, and any other value clears it.
            recyclerView.setNoMore(total == 0);
        }
    }

    public void loadSuccess(List bean) {

        showDone();

        if (recyclerView != null) {
            // showDone has already called refreshComplete(0). This second call passes 20.
            recyclerView.refreshComplete(20);
        }
        if (bean == null || bean.isEmpty()) {
            showEmpty();
        }
    }

    public void loadSuccess(int total, int curSize) {
        showDone();
        if (recyclerView != null) {
            recyclerView.refreshComplete(20);
            // With total 20 and curSize 15, 20 >= 15 sets no-more. With total 10 and curSize 15 it
            // stays off.
            recyclerView.setNoMore(total >= curSize);
        }
        // Only curSize decides the empty view. Whether more pages exist plays no part.
        if (curSize == 0) {
            showEmpty();
        }
    }

    public void loadSuccessWithHeader(int total, int curSize, int headerCount) {
        showDone();
        if (recyclerView != null) {

            recyclerView.refreshComplete(curSize);
            // With curSize 25, headerCount 1 and total 24, 25 - 1 = 24 >= 24 sets no-more.
            recyclerView.setNoMore(curSize - headerCount >= total);
        }
    }

    public void loadMomentSuccess(int size, long count) {
        showDone();
        if (size == 0) {
            showEmpty();
        }
        // The empty view depends on size, but the no-more state depends only on count being 0.
        loadMoreSuccess(count);
    }

    /**
     * Java picks this overload when total is a long. Here no-more depends only on total being 0,
     * and curSize and headerCount only feed refreshComplete.
     */
    public void loadSuccessWithHeader(long total, int curSize, int headerCount) {
        showDone();
        if (recyclerView != null) {
            recyclerView.refreshComplete(curSize);
            recyclerView.setNoMore(total == 0);
        }
    }

    public void loadStart() {
        showLoading();
    }

    public void loadError(OnClickListener listener) {
        if (loadingLayout != null) {
            // The retry listener is set before the switch to the error state, so the button is
            // live when it appears.
            loadingLayout.setErrorButtonListener(listener);
            loadingLayout.onError();
        }

    }

    /**
     * 显示内容
     */
    public void showDone() {
        if (loadingLayout != null) {
            loadingLayout.onDone();
        }
        // Each load* method that calls showDone also stops the pull-to-refresh indicator.
        refreshComplete();
    }

    public void refreshComplete() {
        if (recyclerView != null) {
            recyclerView.refreshComplete(0);
        }
    }

    /**
     * 空数据
     */
    public void showEmpty() {
        if (recyclerView != null) {
            // Load-more stays off until setAdapter, setEnableMore or setLoadMoreEnable turns it on
            // again.
            recyclerView.setLoadMoreEnabled(false);
        }

        if (loadingLayout != null) {
            loadingLayout.onEmpty();
        }
    }

    /**
     * 加载中
     */
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.onLoading();
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
