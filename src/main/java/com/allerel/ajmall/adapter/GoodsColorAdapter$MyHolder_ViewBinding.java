/*
 * Wires the five view fields of a GoodsColorAdapter.MyHolder to views found in its item layout,
 * and clears them again on unbind. The constructor fills every field before the holder's fields
 * are read, and unbind may run only once per binding instance.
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

public class GoodsColorAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private GoodsColorAdapter.MyHolder target;

  @UiThread
  public GoodsColorAdapter$MyHolder_ViewBinding(GoodsColorAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted string only names the field in that error message.
    target.rl_color = Utils.findRequiredViewAsType(source, R.id.rl_color, "field 'rl_color'", RelativeLayout.class);
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
    target.iv_flagImage = Utils.findRequiredViewAsType(source, R.id.iv_flagImage, "field 'iv_flagImage'", ImageView.class);
    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsColorAdapter.MyHolder target = this.target;
    // A second call finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_color = null;
    target.ll_color = null;
    target.iv_color = null;
    target.iv_flagImage = null;
    target.tv_color = null;
  }
}
