/*
 * A progress dialog built from a fixed layout with a message line; tapping outside does not cancel
 * it. setMessage shows the given text, or "Loading..." when given null. An OnDialogDismiss
 * callback can be stored and read back through its getter and setter.
 */
package com.zalnonex.jsydemo.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;

public class LoadingDialog extends Dialog {
    private TextView tvMessage;
    OnDialogDismiss onDialogDismiss;

    public LoadingDialog(Context context) {
        super(context, R.style.SelectDialog);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_progress, null);
        tvMessage = view.findViewById(R.id.tv_message);
        setContentView(view);
    }

    public void setMessage(String message) {
        if (tvMessage != null) {
            // The tvMessage check guards against a layout without a tv_message view, where
            // findViewById returns null.
            if (message != null) {
                tvMessage.setText(message);
            } else {
                tvMessage.setText("Loading...");
            }
        }
    }

    public OnDialogDismiss getOnDialogDismiss() {
        return onDialogDismiss;
    }

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }

    public interface OnDialogDismiss {
        void onDismiss();
    }
}
