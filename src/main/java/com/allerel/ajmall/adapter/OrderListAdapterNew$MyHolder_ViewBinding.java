/*
 * Binds the order-row holder's eleven view fields to views found by id inside a source view, and
 * later clears them. The constructor does every lookup up front and keeps the holder. unbind may
 * run only once: it drops the holder reference first, so a second call finds it null and throws.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.FlowLayout;

public class OrderListAdapterNew$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private OrderListAdapterNew.MyHolder target;

  @UiThread
  public OrderListAdapterNew$MyHolder_ViewBinding(OrderListAdapterNew.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view is not of the given class,
    // with the quoted field name in the error. One failed lookup stops the whole binding.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The view under tv_count must be a CountdownView, because the adapter calls start on it.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", CountdownView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.flBtn = Utils.findRequiredViewAsType(source, R.id.fl_btn, "field 'flBtn'", FlowLayout.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapterNew.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the fields are cleared, so any later unbind call throws
    // instead of clearing again.
    this.target = null;

    // Dropping these references lets the row's views be collected while the holder object itself
    // may live on.
    target.ivRight = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvCount = null;
    target.llCount = null;
    target.rlTitle = null;
    target.rvGoodsList = null;
    target.tvDes = null;
    target.tvSub = null;
    target.flBtn = null;
    target.rlTag = null;
  }
}
