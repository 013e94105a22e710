/*
 * Fills the many view fields of PayActivity from one view tree and clears them again. The
 * one-argument constructor passes the activity's window root to the two-argument one, which looks
 * up each id in turn and casts it to the field's declared type. unbind then sets every field to
 * null and can run only once, since it drops its target first. Any field added to one list needs
 * the matching line in the other.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The lookup scope is the window's decor view, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id isn't in the
    // tree or the view isn't of the given class. A layout change that drops or retypes one of
    // these views therefore fails here, at binding time, rather than later.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.ivAccountStatus = Utils.findRequiredViewAsType(source, R.id.iv_account_status, "field 'ivAccountStatus'", ImageView.class);
    target.tvAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'tvAccountTip'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.rlAccountParent = Utils.findRequiredViewAsType(source, R.id.rl_account_parent, "field 'rlAccountParent'", RelativeLayout.class);
    // The id prefix and the declared type need not agree: this one is a LinearLayout, and so is
    // rlWarn below despite its prefix. The class passed must match what the layout really uses.
    target.ll_account_money = Utils.findRequiredViewAsType(source, R.id.ll_account_money, "field 'll_account_money'", LinearLayout.class);
    // This group repeats the four lookups above with ids ending in 2, using the same view types in
    // the same order.
    target.ivAccountStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_account_status2, "field 'ivAccountStatus2'", ImageView.class);
    target.tvAccountTip2 = Utils.findRequiredViewAsType(source, R.id.tv_account_tip2, "field 'tvAccountTip2'", TextView.class);
    target.tvAccountNum2 = Utils.findRequiredViewAsType(source, R.id.tv_account_num2, "field 'tvAccountNum2'", TextView.class);
    target.rlAccountParent2 = Utils.findRequiredViewAsType(source, R.id.rl_account_parent2, "field 'rlAccountParent2'", RelativeLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.rlWarn = Utils.findRequiredViewAsType(source, R.id.rl_warn, "field 'rlWarn'", LinearLayout.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.rl_pay_type = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rl_pay_type'", RelativeLayout.class);
    target.llRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_root_price, "field 'llRootPrice'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // Field name and id differ here, as they do for ivArrowGift from iv_arrow_gift; the quoted
    // name in the error message is the field, not the id.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow_addr, "field 'ivArrow'", ImageView.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rl_delivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery, "field 'rl_delivery'", RelativeLayout.class);
    // Only the RecyclerView reference is stored; this class sets no adapter or layout manager, so
    // the activity must attach them before any items show.
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", ScrollView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.iv_coupon_status = Utils.findRequiredViewAsType(source, R.id.iv_coupon_status, "field 'iv_coupon_status'", ImageView.class);
    target.iv_coupon_code_status = Utils.findRequiredViewAsType(source, R.id.iv_coupon_code_status, "field 'iv_coupon_code_status'", ImageView.class);
    target.ll_coupon_right = Utils.findRequiredViewAsType(source, R.id.ll_coupon_right, "field 'll_coupon_right'", LinearLayout.class);
    target.tv_coupon_left = Utils.findRequiredViewAsType(source, R.id.tv_coupon_left, "field 'tv_coupon_left'", TextView.class);
    target.ll_coupon_left = Utils.findRequiredViewAsType(source, R.id.ll_coupon_left, "field 'll_coupon_left'", LinearLayout.class);
    target.ivArrowGift = Utils.findRequiredViewAsType(source, R.id.iv_arrow_gift, "field 'ivArrowGift'", ImageView.class);
    target.llRootPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_root_price2, "field 'llRootPrice2'", LinearLayout.class);
    target.tvPriceButtom = Utils.findRequiredViewAsType(source, R.id.tv_price_buttom, "field 'tvPriceButtom'", TextView.class);
    // A second RecyclerView, separate from rv_goods; each needs its own adapter.
    target.rv_pay_method = Utils.findRequiredViewAsType(source, R.id.rv_pay_method, "field 'rv_pay_method'", RecyclerView.class);
    target.iv_help_gift = Utils.findRequiredViewAsType(source, R.id.iv_help_gift, "field 'iv_help_gift'", ImageView.class);
    target.iv_help_cash = Utils.findRequiredViewAsType(source, R.id.iv_help_cash, "field 'iv_help_cash'", ImageView.class);
    target.rlAccountParent2Tip = Utils.findRequiredViewAsType(source, R.id.rl_account_parent2_tip, "field 'rlAccountParent2Tip'", RelativeLayout.class);
    target.tvGiftTip = Utils.findRequiredViewAsType(source, R.id.tv_gift_tip, "field 'tvGiftTip'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tv_coupon_count = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.ivRightCoupon = Utils.findRequiredViewAsType(source, R.id.iv_right_coupon, "field 'ivRightCoupon'", ImageView.class);
    // et_code is the only editable view bound here; this class reads none of the views' contents
    // and only stores references.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    target.llRootTip = Utils.findRequiredViewAsType(source, R.id.ll_root_tip, "field 'llRootTip'", LinearLayout.class);
    target.tv_code_tip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tv_code_tip'", TextView.class);
    // The last lookup. Fields are filled in this order, so if an earlier lookup throws, every
    // later field stays unset.
    target.tvTrans = Utils.findRequiredViewAsType(source, R.id.tv_trans, "field 'tvTrans'", TextView.class);
  }

  /**
   * Must come after the constructor and may run at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second call throws because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so the binding itself no longer holds the activity.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity keeps
    // no view references after unbinding; reading any of them afterwards gives null.
    target.viewTitle = null;
    target.ivAccountStatus = null;
    target.tvAccountTip = null;
    target.tvAccountNum = null;
    target.rlAccountParent = null;
    target.ll_account_money = null;
    target.ivAccountStatus2 = null;
    target.tvAccountTip2 = null;
    target.tvAccountNum2 = null;
    target.rlAccountParent2 = null;
    target.tvWarn = null;
    target.rlWarn = null;
    target.tv_pay_type = null;
    target.rl_pay_type = null;
    target.llRootPrice = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.ivArrow = null;
    target.llAddr = null;
    target.tvName = null;
    target.rl_delivery = null;
    target.rv_goods = null;
    target.tv_goods_num = null;
    target.btnPay = null;
    target.srView = null;
    target.llTotal = null;
    target.rlBtn = null;
    target.iv_coupon_status = null;
    target.iv_coupon_code_status = null;
    target.ll_coupon_right = null;
    target.tv_coupon_left = null;
    target.ll_coupon_left = null;
    target.ivArrowGift = null;
    target.llRootPrice2 = null;
    target.tvPriceButtom = null;
    target.rv_pay_method = null;
    target.iv_help_gift = null;
    target.iv_help_cash = null;
    target.rlAccountParent2Tip = null;
    target.tvGiftTip = null;
    target.ivLeft = null;
    target.tv_coupon_count = null;
    target.ll_coupon = null;
    target.ivRightCoupon = null;
    target.et_code = null;
    target.tvOk = null;
    target.tv_delivery = null;
    target.llRootTip = null;
    target.tv_code_tip = null;
    // This list must stay in step with the constructor's; a field left out here would keep its
    // view alive after unbinding.
    target.tvTrans = null;
  }
}
