/*
 * Binds MainActivity's bottom bar and pager from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view. The other takes any root, lets the
 * base binding bind its own fields first, then looks up each id and fails if a view is missing or
 * of the wrong type. unbind may run only once: a second call throws IllegalStateException, and
 * this class's fields are nulled before the base class clears its own.
 */
package com.zalnonex.jsydemo.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseActivity_ViewBinding;
import com.zalnonex.jsydemo.views.BottomBarLayout;
import com.zalnonex.jsydemo.views.NoScrollViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'bottomBarLayout'", BottomBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBarLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
