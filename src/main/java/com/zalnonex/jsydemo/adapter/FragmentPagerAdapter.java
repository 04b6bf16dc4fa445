/*
 * Feeds a view pager from a caller-supplied list of fragments. getCount reports the list's size
 * and getItem returns the fragment at that index, so the number of pages and their order follow
 * the list exactly.
 */
package com.zalnonex.jsydemo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalnonex.jsydemo.base.BaseFragment;

import java.util.List;

/**
 * Pages of the main screen, one fragment each, in the order given.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Stored by reference, so the pager sees whatever the caller's list holds at the time it asks.
     */
    private final List<BaseFragment> fragments;

    public FragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
