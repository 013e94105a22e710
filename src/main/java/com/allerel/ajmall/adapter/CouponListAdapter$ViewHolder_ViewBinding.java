/*
 * Wires the ten views of a CouponListAdapter.ViewHolder to their fields by looking each id up in
 * the source view, and releases them in unbind. The constructor and unbind are paired:
 * construction fills every field once, and a single unbind nulls the same ten fields and detaches
 * the holder.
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

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    // tv_num is resolved as an AutofitTextView, so the layout's tv_num view must be that class or
    // the lookup throws.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", AutofitTextView.class);
    target.tv_coupon_infos = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infos, "field 'tv_coupon_infos'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", TextView.class);
    target.ivUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'ivUse'", ImageView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    // view_headere is fetched untyped as a plain View, so any view class under that id is
    // accepted.
    target.view_headere = Utils.findRequiredView(source, R.id.view_headere, "field 'view_headere'");
    target.iv_stroke_ver = Utils.findRequiredViewAsType(source, R.id.iv_stroke_ver, "field 'iv_stroke_ver'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields of a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_symbol = null;
    target.tv_num = null;
    target.tv_coupon_infos = null;
    target.tvCouponTime = null;
    target.btnUse = null;
    target.ivUse = null;
    target.rlRight = null;
    target.rlCoupon = null;
    target.view_headere = null;
    target.iv_stroke_ver = null;
  }
}
