/*
 * Looks up six views of LoginForgetPasswordActivity by id and stores them in its fields: the back
 * and background images, the user input, two text lines and the go button. Unbind nulls every one
 * of them.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class LoginForgetPasswordActivity_ViewBinding implements Unbinder {
  private LoginForgetPasswordActivity target;

  @UiThread
  public LoginForgetPasswordActivity_ViewBinding(LoginForgetPasswordActivity target) {
    // This constructor uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForgetPasswordActivity_ViewBinding(LoginForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming its field when the id is not found under the root or
    // the view has the wrong type, so the layout must contain all six ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginForgetPasswordActivity target = this.target;
    // The binding holds its target only until the first unbind, and a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivBack = null;
    target.ivBackground = null;
    target.etUser = null;
    target.tvType = null;
    target.tvTip = null;
    target.btnGo = null;
  }
}
