/*
 * Fills LoginPhoneAndEmailActivity's title bar, e-mail and password inputs, go button and
 * forgot-password link from views with those ids under a root. Unbind clears all five fields, and
 * it may run only once per binding.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class LoginPhoneAndEmailActivity_ViewBinding implements Unbinder {
  private LoginPhoneAndEmailActivity target;

  @UiThread
  public LoginPhoneAndEmailActivity_ViewBinding(LoginPhoneAndEmailActivity target) {
    // With no root given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneAndEmailActivity_ViewBinding(LoginPhoneAndEmailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or its view has another type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneAndEmailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references.
    target.viewTitle = null;
    target.etUser = null;
    target.etPassword = null;
    target.btnGo = null;
    target.tvForget = null;
  }
}
