/*
 * Wires the nine view fields of a FlashHostAdapter.MyHolder to views found by id in the holder's
 * item view, and clears them again on unbind. The MyHolder constructor runs this binding through
 * ButterKnife.bind, so every field is set before the adapter's convert touches it. Each lookup is
 * required, so a layout lacking one of these ids fails when the holder is built.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RoundRectLayout2;

public class FlashHostAdapter$MyHolder_ViewBinding implements Unbinder {
  private FlashHostAdapter.MyHolder target;

  @UiThread
  public FlashHostAdapter$MyHolder_ViewBinding(FlashHostAdapter.MyHolder target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class, naming the
    // field in the error if the view is missing or of another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
    // The image container must be the custom RoundRectLayout2, because convert sets its corner
    // radius and round mode.
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RoundRectLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashHostAdapter.MyHolder target = this.target;
    // The target reference is nulled before the fields, so a second unbind hits this check instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.llBig = null;
    target.rl_img = null;
  }
}
