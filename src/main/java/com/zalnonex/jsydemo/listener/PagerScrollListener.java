/*
 * Callbacks to return to the home page or open an item's url.
 */
package com.zalnonex.jsydemo.listener;

/**
 * des:切换显示
 */

public interface PagerScrollListener {
    void onShowHomePage();
    void onItemClick(String url);
}
