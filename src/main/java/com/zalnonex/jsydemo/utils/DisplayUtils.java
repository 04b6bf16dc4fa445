/*
 * Static helper that reads the screen width from a context's resource display metrics, which
 * follow the current orientation.
 */
package com.zalnonex.jsydemo.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
