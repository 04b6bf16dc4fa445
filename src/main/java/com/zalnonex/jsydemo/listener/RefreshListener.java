/*
 * Callbacks to refresh content and to load more of it.
 */
package com.zalnonex.jsydemo.listener;

public interface RefreshListener {

    void onRefresh();

    void onLoadMore();
}
