/*
 * AppCompatTextView subclass that adds no behaviour; both constructors pass straight to the
 * parent, so XML attributes behave as for the parent.
 */
package com.zalnonex.jsydemo.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class NormalTextView extends AppCompatTextView {

    public NormalTextView(Context context) {
        super(context);
    }

    public NormalTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
