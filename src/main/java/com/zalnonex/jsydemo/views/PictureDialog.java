/*
 * Modal dialog that shows a Base64-encoded check-code image and hands the trimmed typed answer to
 * a PicDialogDismiss listener. The constructor inflates the layout and wires the confirm button.
 * setData fills the image and setOnDialogDismiss sets the receiver; both only write fields, so
 * they may be called in either order before the user confirms.
 */
package com.zalnonex.jsydemo.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.listener.PicDialogDismiss;

/**
 * Shows an image check code and hands the typed answer to PicDialogDismiss.onInput.
 */
public class PictureDialog extends Dialog {
    private ImageView imgCode;
    private EditText edtCode;
    private PicDialogDismiss listener;

    public PictureDialog(Context context) {
        super(context, R.style.SelectDialog);
        View view = View.inflate(context, R.layout.dialog_picture, null);
        imgCode = view.findViewById(R.id.img_code);
        edtCode = view.findViewById(R.id.edt_img_code);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an answer of only spaces count as empty.
                String code = edtCode.getText().toString().trim();
                // An empty answer keeps the dialog open.
                if (code.isEmpty()) {
                    return;
                }
                // With no listener set, a non-empty answer still closes the dialog; it just goes
                // nowhere.
                if (listener != null) {
                    listener.onInput(code);
                }
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * Shows the image sent as Base64.
     */
    public void setData(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input. If the bytes are not
        // an image, decodeByteArray returns null and the view is left with no bitmap.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        imgCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public void setOnDialogDismiss(PicDialogDismiss listener) {
        this.listener = listener;
    }
}
