package com.zalnonex.jsydemo.views.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the page view of a Banner and binds one item of its list to it.
 */
public abstract class ImageLoader {

    /**
     * path is the banner list's item itself, view the one createImageView returned.
     */
    public abstract void displayImage(Context context, Object path, View view);

    public abstract View createImageView(Context context);
}
