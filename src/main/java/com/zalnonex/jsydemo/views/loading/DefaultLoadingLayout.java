package com.zalnonex.jsydemo.views.loading;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading, empty and error views kept beside a content view; exactly one of the four shows. When
 * the content is a ViewGroup the state views go inside it and its own children are the content,
 * otherwise they go into its parent next to it.
 */
public class DefaultLoadingLayout {
    private final List<View> content = new ArrayList<>();
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final ProgressBar progressBar;
    private final ImageView emptyIcon;
    private final TextView emptyText;
    private final View errorButton;

    DefaultLoadingLayout(Context context, View contentView) {
        ViewGroup container;
        if (contentView instanceof ViewGroup) {
            container = (ViewGroup) contentView;
            for (int i = 0; i < container.getChildCount(); i++) {
                content.add(container.getChildAt(i));
            }
        } else {
            container = (ViewGroup) contentView.getParent();
            content.add(contentView);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.layout_loading, container, false);
        emptyView = inflater.inflate(R.layout.layout_empty, container, false);
        errorView = inflater.inflate(R.layout.layout_error, container, false);
        container.addView(loadingView);
        container.addView(emptyView);
        container.addView(errorView);
        progressBar = loadingView.findViewById(R.id.pb_loading);
        emptyIcon = emptyView.findViewById(R.id.img_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        errorButton = errorView.findViewById(R.id.btn_retry);
        onDone();
    }

    /**
     * A null text keeps the current one ("暂无数据" at first).
     */
    public void setEmptyDescription(String text) {
        if (text != null) {
            emptyText.setText(text);
        }
    }

    public void replaceEmptyIcon(Drawable drawable) {
        emptyIcon.setImageDrawable(drawable);
    }

    public void setProgressBarColor(int color) {
        Drawable drawable = progressBar.getIndeterminateDrawable();
        if (drawable != null) {
            // mutate() keeps the colour off other progress bars sharing the drawable.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setErrorButtonListener(View.OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }

    public void onLoading() {
        show(loadingView);
    }

    public void onEmpty() {
        show(emptyView);
    }

    public void onError() {
        show(errorView);
    }

    /**
     * Shows the content again.
     */
    public void onDone() {
        show(null);
    }

    private void show(View state) {
        for (View view : content) {
            view.setVisibility(state == null ? View.VISIBLE : View.GONE);
        }
        loadingView.setVisibility(state == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == errorView ? View.VISIBLE : View.GONE);
    }
}
