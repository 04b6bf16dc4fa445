/*
 * Two-button question dialog configured through chained setters that return this. One click
 * handler serves both buttons. It tells them apart by view id, calls the listener if one is set,
 * then dismisses.
 */
package com.zalnonex.jsydemo.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.listener.SelectDialogListener;

/**
 * Question with two buttons: the left one ("确定") confirms, the right one ("取消") declines. Either
 * closes the dialog after calling the listener.
 */
public class SelectDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private SelectDialogListener listener;

    public SelectDialog(Context context) {
        super(context, R.style.SelectDialog);
        View view = View.inflate(context, R.layout.dialog_select, null);
        tvTitle = view.findViewById(R.id.tv_dialog_title);
        view.findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_right).setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Overloads Dialog's setTitle with a String parameter and writes into the layout's own title
     * view, not the window title. Because it returns this, calls can chain, as in
     * setTitle(...).setListener(...).show().
     */
    public SelectDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public SelectDialog setListener(SelectDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the two buttons are registered, so any id other than the left one is the right
            // button.
            if (v.getId() == R.id.tv_dialog_left) {
                listener.leftClick();
            } else {
                listener.rightClick();
            }
        }
        // Outside the null check, so either button closes the dialog even when no listener was
        // set.
        dismiss();
    }
}
