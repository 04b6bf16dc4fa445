/*
 * Binds MyOrderActivity's list view from a view tree and clears it again. The one-argument form
 * searches the window's decor view; the other binds the base fields first, then requires a
 * CommRecyclerView at the list id. A second unbind throws IllegalStateException, and the field is
 * cleared before the base unbind runs.
 */
package com.zalnonex.jsydemo.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseActivity_ViewBinding;
import com.zalnonex.jsydemo.views.CommRecyclerView;

public class MyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
