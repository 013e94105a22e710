/*
 * Connects each bound field of LoginForgetPasswordActivity2 to its view by id and later releases
 * them. The constructor looks up sixteen views under a root view and assigns them straight into
 * the activity's fields. unbind clears the same sixteen fields and may run only once per binding.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class LoginForgetPasswordActivity2_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private LoginForgetPasswordActivity2 target;

  @UiThread
  public LoginForgetPasswordActivity2_ViewBinding(LoginForgetPasswordActivity2 target) {
// Uses the window's decor view as the search root, so every id must be found somewhere in the
// activity's window.
this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForgetPasswordActivity2_ViewBinding(LoginForgetPasswordActivity2 target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.ivCodeLeft = Utils.findRequiredViewAsType(source, R.id.iv_code_left, "field 'ivCodeLeft'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    target.iv_look_password = Utils.findRequiredViewAsType(source, R.id.iv_look_password, "field 'iv_look_password'", ImageView.class);
    target.ll_bg_1 = Utils.findRequiredViewAsType(source, R.id.ll_bg_1, "field 'll_bg_1'", LinearLayout.class);
    target.rl_bg_2 = Utils.findRequiredViewAsType(source, R.id.rl_bg_2, "field 'rl_bg_2'", RelativeLayout.class);
    target.ll_bg_3 = Utils.findRequiredViewAsType(source, R.id.ll_bg_3, "field 'll_bg_3'", LinearLayout.class);
    target.ll_bg_4 = Utils.findRequiredViewAsType(source, R.id.ll_bg_4, "field 'll_bg_4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
LoginForgetPasswordActivity2 target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields releases the views; the activity must not use them after unbind.
    target.ivBack = null;
    target.ivBackground = null;
    target.tvType = null;
    target.tvTip = null;
    target.etUser = null;
    target.ivCodeLeft = null;
    target.tvCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.btnGo = null;
    target.iv_look_password = null;
    target.ll_bg_1 = null;
    target.rl_bg_2 = null;
    target.ll_bg_3 = null;
    target.ll_bg_4 = null;
  }
}
