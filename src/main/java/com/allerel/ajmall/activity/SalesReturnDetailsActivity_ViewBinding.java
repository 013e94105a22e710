/*
 * Ties SalesReturnDetailsActivity's eight view fields (title bar, five text views, and the goods
 * and image lists) to views found by id in its window, and clears them all in unbind.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class SalesReturnDetailsActivity_ViewBinding implements Unbinder {
  private SalesReturnDetailsActivity target;

  @UiThread
  public SalesReturnDetailsActivity_ViewBinding(SalesReturnDetailsActivity target) {
    // With no root given, the lookups search the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesReturnDetailsActivity_ViewBinding(SalesReturnDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or its view has another type. A layout
    // missing any of these eight ids therefore fails here, not later in the response handler.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvInfos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tvInfos'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnDetailsActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.tvContent = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvReason = null;
    target.tvInfos = null;
    target.rvGoods = null;
    target.rvImg = null;
  }
}
