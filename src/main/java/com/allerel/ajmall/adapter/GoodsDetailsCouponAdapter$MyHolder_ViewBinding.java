/*
 * Wires the three text fields of a GoodsDetailsCouponAdapter.MyHolder to views in its item layout,
 * and clears them on unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class GoodsDetailsCouponAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null to detect a second call.
   */
  private GoodsDetailsCouponAdapter.MyHolder target;

  @UiThread
  public GoodsDetailsCouponAdapter$MyHolder_ViewBinding(GoodsDetailsCouponAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsCouponAdapter.MyHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
    target.tv_unit = null;
    target.tv_des = null;
  }
}
