/*
 * Connects WebViewActivity's progress bar, title and web view fields, and sends clicks on the back
 * and refresh images to the activity through debouncing listeners. The constructor runs the base
 * binding first, then looks up each view under the given root and fails if a required one is
 * absent. Unbind removes the listeners and clears the fields so nothing still points at the
 * activity, then hands off to the base binding.
 */
package com.zalnonex.jsydemo.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  /**
   * Kept so that unbind can remove the back image's listener.
   */
  private View view2131165287;

  private View view2131165294;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'progressBar'", ProgressBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The back image has no field on the activity; this view is held only so its listener can be
    // removed later.
    view2131165287 = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    view2131165287.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view2131165294 = Utils.findRequiredView(source, R.id.img_refresh, "method 'refreshClick'");
    view2131165294.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.titleTv = null;
    target.webView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131165287.setOnClickListener(null);
    view2131165287 = null;
    view2131165294.setOnClickListener(null);
    view2131165294 = null;

    super.unbind();
  }
}
