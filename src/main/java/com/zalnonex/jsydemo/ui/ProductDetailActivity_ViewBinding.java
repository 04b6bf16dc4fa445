/*
 * ButterKnife binding for ProductDetailActivity. After the base binding does its setup, the
 * constructor looks up each annotated view in the source view, stores it into the activity's
 * fields and wires the submit view's click to onSubmitClick. unbind reverses this: it nulls each
 * field, detaches the listener, then lets the base class clear its part. It may run only once.
 */
package com.zalnonex.jsydemo.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseActivity_ViewBinding;
import com.zalnonex.jsydemo.views.FrescoImageView;

public class ProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view that received it.
   */
  private View view7f0800db;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Binding against the decor view searches the whole window, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. A layout
    // change that drops or retypes one of these views therefore fails here at bind time, not later
    // as a null field.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'logoImg'", FrescoImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.adverTv = Utils.findRequiredViewAsType(source, R.id.tv_adver, "field 'adverTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'rateTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.applyTv = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'applyTv'", TextView.class);
    target.needTv = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'needTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
    target.aTv = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'aTv'", TextView.class);
    target.bTv = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'bTv'", TextView.class);
    target.cTv = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'cTv'", TextView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'leftTv'", TextView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'centerTv'", TextView.class);
    target.rateTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_ratetype, "field 'rateTypeTv'", TextView.class);
    view7f0800db = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'");
    // The debouncing listener drops repeat clicks that arrive before the first is handled, so a
    // fast double tap does not open two web pages or send two records.
    view7f0800db.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind call fails loudly instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImg = null;
    target.nameTv = null;
    target.adverTv = null;
    target.timeTv = null;
    target.rateTv = null;
    target.numTv = null;
    target.applyTv = null;
    target.needTv = null;
    target.desTv = null;
    target.aTv = null;
    target.bTv = null;
    target.cTv = null;
    target.leftTv = null;
    target.centerTv = null;
    target.rateTypeTv = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    view7f0800db.setOnClickListener(null);
    view7f0800db = null;

    // The base class is unbound last, after this class's own fields.
    super.unbind();
  }
}
