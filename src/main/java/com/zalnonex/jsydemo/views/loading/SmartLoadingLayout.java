package com.zalnonex.jsydemo.views.loading;

import android.content.Context;
import android.view.View;

/**
 * Entry point for the state layouts put over a content view.
 */
public class SmartLoadingLayout {

    private SmartLoadingLayout() {
    }

    /**
     * The content view must be a ViewGroup or have a ViewGroup parent; the content shows first.
     */
    public static DefaultLoadingLayout createDefaultLayout(Context context, View contentView) {
        return new DefaultLoadingLayout(context, contentView);
    }
}
