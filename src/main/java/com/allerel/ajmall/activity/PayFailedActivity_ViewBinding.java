/*
 * Links PayFailedActivity's title, text and button fields to views under one root; unbind sets
 * them back to null and may run only once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class PayFailedActivity_ViewBinding implements Unbinder {
  private PayFailedActivity target;

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or its view isn't of the given
    // class.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailedActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are cleared, so the activity holds no views after unbinding.
    target.viewTitle = null;
    target.tvContent = null;
    target.btnGo = null;
  }
}
