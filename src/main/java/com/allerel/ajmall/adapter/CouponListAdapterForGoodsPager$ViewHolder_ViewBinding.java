/*
 * Fills the eight view fields of a CouponListAdapterForGoodsPager.ViewHolder from the source view
 * by id and type. unbind later detaches the holder and nulls those eight fields, and it throws if
 * called twice.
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

public class CouponListAdapterForGoodsPager$ViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapterForGoodsPager.ViewHolder target;

  @UiThread
  public CouponListAdapterForGoodsPager$ViewHolder_ViewBinding(
      CouponListAdapterForGoodsPager.ViewHolder target, View source) {
    this.target = target;

    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    // Unlike the other text views, tv_num must be an AutofitTextView in the layout; a plain
    // TextView there makes this lookup throw.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", AutofitTextView.class);
    target.tvCouponInfos = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infos, "field 'tvCouponInfos'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.iv_stroke_ver = Utils.findRequiredViewAsType(source, R.id.iv_stroke_ver, "field 'iv_stroke_ver'", ImageView.class);
    // Each of the eight ids is required, so a layout missing any of them fails when the holder is
    // constructed rather than later at bind time.
    target.iv_used = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'iv_used'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapterForGoodsPager.ViewHolder target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_symbol = null;
    target.tv_num = null;
    target.tvCouponInfos = null;
    target.tvCouponTime = null;
    target.btnUse = null;
    target.rlCoupon = null;
    target.iv_stroke_ver = null;
    target.iv_used = null;
  }
}
