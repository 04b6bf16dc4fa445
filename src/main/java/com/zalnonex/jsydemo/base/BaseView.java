/*
 * Screen contract for showing a loading indicator with text and hiding it.
 */
package com.zalnonex.jsydemo.base;

public interface BaseView {
    void showLoading(String text);
    void showLoading(String text, boolean isCancel);
    void hideLoading();
}
