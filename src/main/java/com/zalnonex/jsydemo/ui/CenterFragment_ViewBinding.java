/*
 * Binds CenterFragment's product list, three check boxes and divider view from the inflated
 * layout, and clears them again on unbind. Each lookup is required, so a missing or wrongly typed
 * view fails at binding time rather than at first use.
 */
package com.zalnonex.jsydemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.views.CommRecyclerView;

public class CenterFragment_ViewBinding implements Unbinder {
    private CenterFragment target;

    @UiThread
    public CenterFragment_ViewBinding(CenterFragment target, View source) {
        this.target = target;

        target.productList = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'productList'", CommRecyclerView.class);
        target.cbA = Utils.findRequiredViewAsType(source, R.id.cb_a, "field 'cbA'", CheckBox.class);
        target.cbB = Utils.findRequiredViewAsType(source, R.id.cb_b, "field 'cbB'", CheckBox.class);
        target.cbC = Utils.findRequiredViewAsType(source, R.id.cb_c, "field 'cbC'", CheckBox.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CenterFragment target = this.target;
        // Unbinding is allowed only once: target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productList = null;
        target.cbA = null;
        target.cbB = null;
        target.cbC = null;
        target.line = null;
    }
}
