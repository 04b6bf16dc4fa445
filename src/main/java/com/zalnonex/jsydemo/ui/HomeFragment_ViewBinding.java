/*
 * ButterKnife binding for HomeFragment. The constructor writes the list view into the fragment's
 * field. unbind clears that field and the target, so a second unbind throws.
 */
package com.zalnonex.jsydemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.views.CommRecyclerView;

/**
 * Binds the home tab's list. The header views are looked up by HomeFragment itself.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_home or that view is not a CommRecyclerView; the error
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
