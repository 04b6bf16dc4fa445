/*
 * Wires LoginMainActivity's input fields, layouts and click handlers when constructed, and undoes
 * this on unbind. The constructor runs the base binding first, then looks up each required view
 * under the given root and throws if one is absent. The code button has two roles: the same view
 * becomes the codeTv field and triggers onPhoneRegisterClicked. Clicks pass through debouncing
 * listeners before reaching the activity. Unbind clears the fields and listeners before the base
 * binding clears its own, and can succeed only once.
 */
package com.zalnonex.jsydemo.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseActivity_ViewBinding;

public class LoginMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginMainActivity target;

  /**
   * Holds the code button so unbind can detach its listener; the codeTv field points to the same
   * view.
   */
  private View view2131165421;

  private View view2131165416;

  private View view2131165431;

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'passwordInput'", EditText.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'codeInput'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'phoneInput'", EditText.class);
    // The view is looked up once and then cast to TextView for the field, so one lookup serves
    // both the field and the click binding.
    view2131165421 = Utils.findRequiredView(source, R.id.tv_code, "field 'codeTv' and method 'onPhoneRegisterClicked'");
    target.codeTv = Utils.castView(view2131165421, R.id.tv_code, "field 'codeTv'", TextView.class);
    view2131165421.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneRegisterClicked();
      }
    });
    target.pswLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_psw, "field 'pswLayout'", RelativeLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.llayout_phone, "field 'phoneLayout'", LinearLayout.class);
    // The bottom text and the login button have no fields on the activity; only their listeners
    // are bound.
    view2131165416 = Utils.findRequiredView(source, R.id.tv_bottom, "method 'onBottomClick'");
    view2131165416.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick();
      }
    });
    view2131165431 = Utils.findRequiredView(source, R.id.tv_login, "method 'loginClick'");
    view2131165431.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginMainActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.codeInput = null;
    target.phoneInput = null;
    target.codeTv = null;
    target.pswLayout = null;
    target.phoneLayout = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    view2131165421.setOnClickListener(null);
    view2131165421 = null;
    view2131165416.setOnClickListener(null);
    view2131165416 = null;
    view2131165431.setOnClickListener(null);
    view2131165431 = null;

    super.unbind();
  }
}
