/*
 * Binds the order-menu holder's four view fields to views found by id in a source view, and clears
 * them on unbind. unbind may run only once, because it nulls the holder reference first and a
 * second call then throws.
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

public class OrderMenusAdapter$MyHolder_ViewBinding implements Unbinder {
  private OrderMenusAdapter.MyHolder target;

  @UiThread
  public OrderMenusAdapter$MyHolder_ViewBinding(OrderMenusAdapter.MyHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails the whole bind, with the quoted field name
    // in the error.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.rl_rip = Utils.findRequiredViewAsType(source, R.id.rl_rip, "field 'rl_rip'", RelativeLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMenusAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind throws.
    this.target = null;

    // Clearing these lets the views be collected while the holder may live on.
    target.ll_root = null;
    target.rl_rip = null;
    target.ivTop = null;
    target.tvTip = null;
  }
}
