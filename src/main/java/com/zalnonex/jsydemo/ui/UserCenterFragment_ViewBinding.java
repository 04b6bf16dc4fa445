/*
 * ButterKnife binding for UserCenterFragment. Unlike the activity bindings, it implements Unbinder
 * directly and has only the constructor that takes an explicit source view, so the caller must
 * pass the root view to search. The constructor finds the name label and wires the order, help,
 * customer service and settings rows to their click methods through debouncing listeners. unbind
 * throws on a second call, clears the label field and detaches every listener. This matters for a
 * fragment, whose view can be destroyed while the fragment lives on.
 */
package com.zalnonex.jsydemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonex.jsydemo.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  private View view7f080106;

  private View view7f0800d8;

  private View view7f0800dd;

  private View view7f0800de;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    view7f080106 = Utils.findRequiredView(source, R.id.tv_order, "method 'onUserOrderClick'");
    view7f080106.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserOrderClick();
      }
    });
    view7f0800d8 = Utils.findRequiredView(source, R.id.tv_help, "method 'onHelpClick'");
    view7f0800d8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view7f0800dd = Utils.findRequiredView(source, R.id.tv_service, "method 'onServiceClick'");
    view7f0800dd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    view7f0800de = Utils.findRequiredView(source, R.id.tv_setting, "method 'onSettingClick'");
    view7f0800de.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;

    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
  }
}
