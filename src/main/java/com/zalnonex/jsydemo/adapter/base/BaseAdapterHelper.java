/*
 * Row holder for the list adapters. Each setter gets a child view by id through getView, which
 * searches the row on first use of that id and caches the result. The setter then applies text, a
 * colour, an image address or a click listener to that view.
 */
package com.zalnonex.jsydemo.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.jsydemo.views.FrescoImageView;

/**
 * A row's holder. Views are looked up by id once and kept.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {
    /**
     * Cache of child views keyed by view id. SparseArray avoids boxing the int keys.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A missing entry triggers the search. An id not present in the row stores null, so it is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The unchecked cast relies on the caller. If an id points at a view of another type, the
        // assignment in the calling setter throws ClassCastException.
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setImageUri(int viewId, String url) {
        FrescoImageView view = getView(viewId);
        view.setImageUri(url);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
