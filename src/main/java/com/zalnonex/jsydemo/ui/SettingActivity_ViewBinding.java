/*
 * ButterKnife binding for SettingActivity. After the base binding runs, the constructor finds the
 * cache size label and connects four views to their click methods: cooperation page, logout, cache
 * clearing and notification settings. Each uses a debouncing listener that drops repeat clicks
 * arriving before the first is handled, and each clickable view has its own field so unbind can
 * detach exactly the listener it set. unbind throws on a second call, nulls the label field,
 * removes the four listeners and unbinds the base class last.
 */
package com.zalnonex.jsydemo.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View view7f0800bd;

  private View view7f0800c4;

  private View view7f0800d7;

  private View view7f0800d2;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent, so all five views must exist in the bound layout.
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'cacheTv'", TextView.class);
    view7f0800bd = Utils.findRequiredView(source, R.id.tv_co, "method 'onServiceClick'");
    view7f0800bd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    view7f0800c4 = Utils.findRequiredView(source, R.id.tv_exit, "method 'onExitClick'");
    view7f0800c4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    view7f0800d7 = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClearClick'");
    view7f0800d7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view7f0800d2 = Utils.findRequiredView(source, R.id.tv_notify, "method 'onNotifyClick'");
    view7f0800d2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheTv = null;

    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;

    super.unbind();
  }
}
