/*
 * Resolves nine views of a CouponListAdapterForPay.ViewHolder from the source view and writes them
 * into its fields; unbind clears the target reference and the same nine fields. Construction and
 * unbind pair one to one, and unbind throws if the bindings were already cleared.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import me.grantland.widget.AutofitTextView;

public class CouponListAdapterForPay$ViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapterForPay.ViewHolder target;

  @UiThread
  public CouponListAdapterForPay$ViewHolder_ViewBinding(CouponListAdapterForPay.ViewHolder target,
      View source) {
    this.target = target;

    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    // The ivCheck field is filled from the iv_use id, so the layout's iv_use ImageView is what the
    // holder treats as ivCheck.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'ivCheck'", ImageView.class);
    target.iv_stroke_ver = Utils.findRequiredViewAsType(source, R.id.iv_stroke_ver, "field 'iv_stroke_ver'", ImageView.class);
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    // tv_num must be an AutofitTextView in the layout, or this typed lookup throws.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", AutofitTextView.class);
    target.tv_coupon_infos = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infos, "field 'tv_coupon_infos'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    // view_headere uses the untyped lookup and is held as a plain View, so its class in the layout
    // is not checked.
    target.view_headere = Utils.findRequiredView(source, R.id.view_headere, "field 'view_headere'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapterForPay.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRight = null;
    target.ivCheck = null;
    target.iv_stroke_ver = null;
    target.tv_symbol = null;
    target.tv_num = null;
    target.tv_coupon_infos = null;
    target.tvCouponTime = null;
    target.rlCoupon = null;
    target.view_headere = null;
  }
}
