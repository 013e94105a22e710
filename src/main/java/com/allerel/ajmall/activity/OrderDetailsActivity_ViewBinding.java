/*
 * Binds OrderDetailsActivity's view fields to views in its layout and clears them on unbind. The
 * constructor finds each view by id under a source root, which defaults to the window's decor
 * view, checks its type and writes it into the activity field with the same name. unbind drops the
 * activity reference and nulls every field, and it may be called only once. Each id must exist in
 * the layout that is shown, because every lookup here is a required one.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.FlowLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view passed as source must contain every id below, for example a root view inflated from
   * the same layout.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field name in its message if the id is missing or the
    // view is of another type, so the screen fails at binding rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.llRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_root_price, "field 'llRootPrice'", LinearLayout.class);
    target.llRootPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_root_price2, "field 'llRootPrice2'", LinearLayout.class);
    // FlowLayout is a view class from this app's view package, so the view with this id must be of
    // that class.
    target.flBtn = Utils.findRequiredViewAsType(source, R.id.fl_btn, "field 'flBtn'", FlowLayout.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", NestedScrollView.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    target.rl_pay_root = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'rl_pay_root'", RelativeLayout.class);
    target.ll_pay_root = Utils.findRequiredViewAsType(source, R.id.ll_pay_root, "field 'll_pay_root'", LinearLayout.class);
    // Unlike the others, view_tip is bound as a plain View with no type check, so any view type
    // with this id is accepted.
    target.view_tip = Utils.findRequiredView(source, R.id.view_tip, "field 'view_tip'");
    target.iv_pay_method = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'iv_pay_method'", ImageView.class);
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    target.tv_to_cod = Utils.findRequiredViewAsType(source, R.id.tv_to_cod, "field 'tv_to_cod'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    // rv_goods_new and ll_goods_old are bound together with rv_goods, so the layout must contain
    // all three ids.
    target.rv_goods_new = Utils.findRequiredViewAsType(source, R.id.rv_goods_new, "field 'rv_goods_new'", RecyclerView.class);
    target.ll_goods_old = Utils.findRequiredViewAsType(source, R.id.ll_goods_old, "field 'll_goods_old'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first means this binding object no longer points to the
    // activity.
    this.target = null;

    // Each bound field is set to null, so code that reads these fields after unbind gets null and
    // must check for it.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivService = null;
    target.llMenu = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tv_goods_num = null;
    target.tvAddr = null;
    target.llAddr = null;
    target.llRootPrice = null;
    target.llRootPrice2 = null;
    target.flBtn = null;
    target.srView = null;
    target.rv_goods = null;
    target.ll_edit = null;
    target.rl_bottom = null;
    target.rl_tag = null;
    target.rl_pay_root = null;
    target.ll_pay_root = null;
    target.view_tip = null;
    target.iv_pay_method = null;
    target.tv_pay_method = null;
    target.tv_to_cod = null;
    target.iv_arrow = null;
    target.rv_goods_new = null;
    target.ll_goods_old = null;
  }
}
