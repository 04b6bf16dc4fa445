/*
 * Auto-advancing carousel built on an inner ViewPager. start() asks the ImageLoader for one view
 * per list item and gives the pager a fresh adapter over a copy of those views. It then re-arms
 * the turn runnable, which advances one page every INTERVAL ms on the main looper and wraps back
 * to the first page. The timer runs only while the view is attached and holds more than one page.
 * The attach and detach callbacks arm and cancel it.
 */
package com.zalnonex.jsydemo.views.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnonex.jsydemo.views.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel: one page per item, turning every 3 s while the view is attached. Set the list and the
 * loader, then call start(); a later start() replaces the pages.
 */
public class Banner extends FrameLayout {
    /**
     * Milliseconds, used both for the first post and for each repeat.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager viewPager;
    private final List<View> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images;
    private ImageLoader imageLoader;
    /**
     * Set by the attach callbacks. A start() before attachment builds the pages but arms no timer;
     * onAttachedToWindow arms it later.
     */
    private boolean attached;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // Wraps at the end: with 3 pages and item 2 showing, (2 + 1) % 3 = 0 returns to
                // the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            }
            // Reposts itself, so turning continues until removeCallbacks cancels it.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null or empty list shows no pages.
     */
    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner start() {
        // Clearing first makes a second start() replace the pages instead of appending to them.
        pages.clear();
        // If either the list or the loader is missing, pages stays empty and the pager gets an
        // empty adapter.
        if (images != null && imageLoader != null) {
            for (Object item : images) {
                View view = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), item, view);
                pages.add(view);
            }
        }
        // The adapter gets a copy, so a later pages.clear() does not empty the list an existing
        // adapter still uses.
        viewPager.setAdapter(new PagesAdapter(new ArrayList<>(pages)));
        restartTimer();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void restartTimer() {
        // Removing first keeps at most one turn queued, so repeated start() or attach calls cannot
        // speed up the carousel.
        handler.removeCallbacks(turn);
        if (attached && pages.size() > 1) {
            handler.postDelayed(turn, INTERVAL);
        }
    }

    /**
     * Holds its own copy of the pages, so the adapter being replaced still removes its old ones.
     */
    private static class PagesAdapter extends PagerAdapter {
        private final List<View> views;

        PagesAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // A view reused by a new adapter may still sit in the pager. addView throws if the
            // child already has a parent, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
