/*
 * Looks up the seven coupon-row views of a CouponItemHostAdapter.CategoryViewHoler in the given
 * source view and stores each in its matching field. Later, unbind drops the holder reference and
 * nulls the same seven fields.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class CouponItemHostAdapter$CategoryViewHoler_ViewBinding implements Unbinder {
  private CouponItemHostAdapter.CategoryViewHoler target;

  @UiThread
  public CouponItemHostAdapter$CategoryViewHoler_ViewBinding(
      CouponItemHostAdapter.CategoryViewHoler target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name only labels that error.
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCouponInfos = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infos, "field 'tvCouponInfos'", TextView.class);
    target.btn_use = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btn_use'", TextView.class);
    target.llMid = Utils.findRequiredViewAsType(source, R.id.ll_mid, "field 'llMid'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponItemHostAdapter.CategoryViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call fail at the null check
    // above.
    this.target = null;

    target.tvSymbol = null;
    target.tvNum = null;
    target.tvCouponInfos = null;
    target.btn_use = null;
    target.llMid = null;
    target.ll_right = null;
    target.ll_coupon = null;
  }
}
