/*
 * Connects FragmentMe to its layout: the constructor looks up each id in source and writes the
 * view, cast to the class given, into a fragment field, and unbind clears the same fields. The
 * fragment works with these fields directly, so their names, access and types must match what this
 * binding writes. Several field names do not match their ids or classes, so the id and class in
 * each call are what count.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.Button;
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
import com.allerel.ajmall.view.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMe_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private FragmentMe target;

  @UiThread
  public FragmentMe_ViewBinding(FragmentMe target, View source) {
    this.target = target;

    // llRoot is read from the id view_root, not from an ll_ id.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'llRoot'", LinearLayout.class);
    // A plain View lookup with no class check: any view with this id is accepted.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.iv_scan_code = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'iv_scan_code'", ImageView.class);
    // llLogin is a RelativeLayout read from the id ll_Login, with a capital L; changing that
    // view's class in the layout means changing the class here too.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_Login, "field 'llLogin'", RelativeLayout.class);
    target.llLogged = Utils.findRequiredViewAsType(source, R.id.ll_logged, "field 'llLogged'", LinearLayout.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.rv_order_menus = Utils.findRequiredViewAsType(source, R.id.rv_order_menus, "field 'rv_order_menus'", RecyclerView.class);
    target.rv_setting_menus = Utils.findRequiredViewAsType(source, R.id.rv_setting_menus, "field 'rv_setting_menus'", RecyclerView.class);
    target.tv_other_title = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tv_other_title'", TextView.class);
    target.rl_other_all = Utils.findRequiredViewAsType(source, R.id.rl_other_all, "field 'rl_other_all'", RelativeLayout.class);
    target.rl_order_all = Utils.findRequiredViewAsType(source, R.id.rl_order_all, "field 'rl_order_all'", RelativeLayout.class);
    // view_no_data and btn_go are the same ids bound in FragmentIndex_ViewBinding and
    // FragmentAttentionRight.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rlNotLogged = Utils.findRequiredViewAsType(source, R.id.rl_not_logged, "field 'rlNotLogged'", RelativeLayout.class);
    target.llCollRoot = Utils.findRequiredViewAsType(source, R.id.ll_coll_root, "field 'llCollRoot'", LinearLayout.class);
    // ll_goods_no_data is a NestedScrollView despite its prefix.
    target.ll_goods_no_data = Utils.findRequiredViewAsType(source, R.id.ll_goods_no_data, "field 'll_goods_no_data'", NestedScrollView.class);
    target.tv_wishlist = Utils.findRequiredViewAsType(source, R.id.tv_wishlist, "field 'tv_wishlist'", TextView.class);
    // Both underline views are TextViews, so the layout must declare them as TextViews.
    target.tv_wishlist_line = Utils.findRequiredViewAsType(source, R.id.tv_wishlist_line, "field 'tv_wishlist_line'", TextView.class);
    target.tv_recently = Utils.findRequiredViewAsType(source, R.id.tv_recently, "field 'tv_recently'", TextView.class);
    target.tv_recently_line = Utils.findRequiredViewAsType(source, R.id.tv_recently_line, "field 'tv_recently_line'", TextView.class);
    target.ll_wishlist_recently = Utils.findRequiredViewAsType(source, R.id.ll_wishlist_recently, "field 'll_wishlist_recently'", LinearLayout.class);
    // rv_fall and sr_view are also bound in FragmentMainVenueFestival_ViewBinding, with the same
    // RecyclerView and SmartRefreshLayout classes.
    target.rv_fall = Utils.findRequiredViewAsType(source, R.id.rv_fall, "field 'rv_fall'", RecyclerView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.iv_header_crown = Utils.findRequiredViewAsType(source, R.id.iv_header_crown, "field 'iv_header_crown'", ImageView.class);
    // iv_header is the app's own CircleImageView, so the layout must use that class for this id.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMe target = this.target;
    // Guards against a second unbind; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set to null here, so a new field must be added in both
    // places.
    target.llRoot = null;
    target.view_status_bar = null;
    target.tvPhone = null;
    target.btnGo = null;
    target.ivBackground = null;
    target.iv_scan_code = null;
    target.llLogin = null;
    target.llLogged = null;
    target.ll_other = null;
    target.rv_order_menus = null;
    target.rv_setting_menus = null;
    target.tv_other_title = null;
    target.rl_other_all = null;
    target.rl_order_all = null;
    target.rlNoData = null;
    target.rlNotLogged = null;
    target.llCollRoot = null;
    target.ll_goods_no_data = null;
    target.tv_wishlist = null;
    target.tv_wishlist_line = null;
    target.tv_recently = null;
    target.tv_recently_line = null;
    target.ll_wishlist_recently = null;
    target.rv_fall = null;
    target.srView = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.ll_tab = null;
    target.appbar = null;
    target.ll_order = null;
    target.ivTip = null;
    target.iv_header_crown = null;
    target.iv_header = null;
  }
}
