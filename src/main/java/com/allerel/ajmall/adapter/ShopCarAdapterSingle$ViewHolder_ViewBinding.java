/*
 * Looks up each view of a cart row by its resource id inside the inflated row and stores it in the
 * matching field of ShopCarAdapterSingle.ViewHolder. unbind later sets those fields back to null.
 * The constructor does every lookup up front. A row layout that lacks one of these ids, or holds a
 * view of another type under it, therefore fails when the holder is built, not later when the
 * adapter first touches the field. The binding keeps its holder only until unbind, and unbind can
 * run once.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.AmountViewForCart2;
import com.allerel.ajmall.view.CountTimeView;

public class ShopCarAdapterSingle$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. A null value marks that unbind has already run, and a second unbind
   * checks for it.
   */
  private ShopCarAdapterSingle.ViewHolder target;

  /**
   * Must run on the UI thread, as the annotation states. source is the row's root view. Every
   * lookup uses a required variant, so a missing or wrongly typed view throws at once. The quoted
   * field name goes into that exception's message.
   */
  @UiThread
  public ShopCarAdapterSingle$ViewHolder_ViewBinding(ShopCarAdapterSingle.ViewHolder target, View source) {
    this.target = target;

    target.rl_title_lose = Utils.findRequiredViewAsType(source, R.id.rl_title_lose, "field 'rl_title_lose'", RelativeLayout.class);
    target.tv_lose_name = Utils.findRequiredViewAsType(source, R.id.tv_lose_name, "field 'tv_lose_name'", TextView.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    // line is declared as a plain View, so it uses the untyped lookup and needs no class argument.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tvTypes'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivCheckItem = Utils.findRequiredViewAsType(source, R.id.iv_check_item, "field 'ivCheckItem'", ImageView.class);
    target.rlCheckItem = Utils.findRequiredViewAsType(source, R.id.rl_check_item, "field 'rlCheckItem'", RelativeLayout.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The field name and the id differ here (tvPriceU against tv_price_unit). The quoted text
    // should follow the field name so that error messages point at the right member.
    target.tvPriceU = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceU'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // viewCount is the adapter's countdown widget. Its class is checked here, so a layout holding
    // a different view type under view_count fails at bind time.
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", CountTimeView.class);
    // llCount is bound to ll_count_big, not to an id named after the field.
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count_big, "field 'llCount'", LinearLayout.class);
    target.iv_count = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'iv_count'", ImageView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tv_sale_infos = Utils.findRequiredViewAsType(source, R.id.tv_sale_infos, "field 'tv_sale_infos'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.ivTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'ivTypeArrow'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // amount_view is the cart quantity control. The adapter later sets its stock limit, count and
    // listeners on it.
    target.amount_view = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amount_view'", AmountViewForCart2.class);
    target.rl_amount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rl_amount'", RelativeLayout.class);
    target.tv_similar = Utils.findRequiredViewAsType(source, R.id.tv_similar, "field 'tv_similar'", TextView.class);
    target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is released. A
    // repeated call then finds null and throws IllegalStateException instead of clearing twice.
    ShopCarAdapterSingle.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, in the same order, so the holder stops
    // referencing the row's views. The holder's countListener field is not one of them and is left
    // as it is.
    target.rl_title_lose = null;
    target.tv_lose_name = null;
    target.ll_clear = null;
    target.line = null;
    target.ivCheck = null;
    target.rlCheck = null;
    target.tvTypes = null;
    target.tvBrandName = null;
    target.tvTime = null;
    target.tvName = null;
    target.llTitle = null;
    target.ivCheckItem = null;
    target.rlCheckItem = null;
    target.ivBig = null;
    target.llLeft = null;
    target.tvPrice = null;
    target.tvPriceU = null;
    target.tvPrice2 = null;
    target.ivDel = null;
    target.rlEdit = null;
    target.rlTitle = null;
    target.rlItem = null;
    target.ivLogo = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.viewCount = null;
    target.llCount = null;
    target.iv_count = null;
    target.tvStock = null;
    target.tv_sale_infos = null;
    target.tvAction = null;
    target.rlStatus = null;
    target.ivTypeArrow = null;
    target.ivRight = null;
    target.amount_view = null;
    target.rl_amount = null;
    target.tv_similar = null;
    target.iv_aj = null;
  }
}
