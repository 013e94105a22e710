/*
 * Binds the layout view with id ll_big into the llBig field of a
 * CouponItemHostAdapter.CategoryViewHoler2, and unbind clears that field again. The constructor
 * must run before unbind, and unbind may run only once.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class CouponItemHostAdapter$CategoryViewHoler2_ViewBinding implements Unbinder {
  private CouponItemHostAdapter.CategoryViewHoler2 target;

  @UiThread
  public CouponItemHostAdapter$CategoryViewHoler2_ViewBinding(
      CouponItemHostAdapter.CategoryViewHoler2 target, View source) {
    this.target = target;

    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponItemHostAdapter.CategoryViewHoler2 target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBig = null;
  }
}
