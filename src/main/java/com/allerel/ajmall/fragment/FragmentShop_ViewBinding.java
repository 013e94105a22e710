/*
 * Binds the views of a FragmentShop's layout to that fragment's fields, and clears them again
 * later. The constructor looks up each id under the given root view and stores the result in the
 * matching field of target, so the layout must contain every one of these ids. unbind then nulls
 * the same fields and drops the reference to target; it may be called only once per binding.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class FragmentShop_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, which is how a second
   * unbind is detected.
   */
  private FragmentShop target;

  /**
   * Must run on the UI thread, with source being the root of the inflated layout. Every lookup
   * below is required, so a missing id or a view of another class stops the binding with an
   * exception that names the field.
   */
  @UiThread
  public FragmentShop_ViewBinding(FragmentShop target, View source) {
    this.target = target;

    target.iv_get_coup = Utils.findRequiredViewAsType(source, R.id.iv_get_coup, "field 'iv_get_coup'", ImageView.class);
    target.iv_cart_widget = Utils.findRequiredViewAsType(source, R.id.iv_cart_widget, "field 'iv_cart_widget'", ImageView.class);
    target.iv_dialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'iv_dialog'", ImageView.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    // The field name and the id differ here: rlNoData comes from view_no_data, just as tvDiscounts
    // comes from tv_discounts_num and tvSubBtn from tv_sub_button below.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    // Two separate pull-to-refresh lists are bound, one from pre_recom_goods and one from
    // pre_recom_goods_null.
    target.pre_recom_goods = Utils.findRequiredViewAsType(source, R.id.pre_recom_goods, "field 'pre_recom_goods'", PullToRefreshRecyclerView.class);
    target.pre_recom_goods_null = Utils.findRequiredViewAsType(source, R.id.pre_recom_goods_null, "field 'pre_recom_goods_null'", PullToRefreshRecyclerView.class);
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvSubTip = Utils.findRequiredViewAsType(source, R.id.tv_sub_tip, "field 'tvSubTip'", TextView.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts_num, "field 'tvDiscounts'", TextView.class);
    // btnDel and btnDelLose are looked up as TextView, not Button, so their layout views only need
    // to be a TextView or a subclass of it.
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", TextView.class);
    target.btnDelLose = Utils.findRequiredViewAsType(source, R.id.btn_del_lose, "field 'btnDelLose'", TextView.class);
    target.rl_buttom_btn = Utils.findRequiredViewAsType(source, R.id.rl_buttom_btn, "field 'rl_buttom_btn'", RelativeLayout.class);
    target.listview_title = Utils.findRequiredViewAsType(source, R.id.listview_title, "field 'listview_title'", ListView.class);
    target.tv_cart_title = Utils.findRequiredViewAsType(source, R.id.tv_cart_title, "field 'tv_cart_title'", TextView.class);
    target.tv_cart_title2 = Utils.findRequiredViewAsType(source, R.id.tv_cart_title2, "field 'tv_cart_title2'", TextView.class);
    target.tvSubBtn = Utils.findRequiredViewAsType(source, R.id.tv_sub_button, "field 'tvSubBtn'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", LinearLayout.class);
    // Bound as a plain View, with no type check.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  /**
   * After this call, any of these fields the fragment reads is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentShop target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_get_coup = null;
    target.iv_cart_widget = null;
    target.iv_dialog = null;
    target.rlButtom = null;
    target.rlNoData = null;
    target.pre_recom_goods = null;
    target.pre_recom_goods_null = null;
    target.llButtom = null;
    target.llRight = null;
    target.tvRight = null;
    target.llPrice = null;
    target.tvSub = null;
    target.tvSubTip = null;
    target.ivCheckAll = null;
    target.tvLeft = null;
    target.tvDiscounts = null;
    target.btnDel = null;
    target.btnDelLose = null;
    target.rl_buttom_btn = null;
    target.listview_title = null;
    target.tv_cart_title = null;
    target.tv_cart_title2 = null;
    target.tvSubBtn = null;
    target.ll_back = null;
    target.viewTitle = null;
    target.view_status_bar = null;
    target.rlRoot = null;
    target.btnGo = null;
  }
}
