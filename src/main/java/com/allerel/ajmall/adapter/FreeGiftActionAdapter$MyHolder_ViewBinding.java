/*
 * Binds the picture, price and tip views of a FreeGiftActionAdapter.MyHolder from its item view,
 * and clears them in unbind. The lookups are required, so a missing id or wrong view type fails at
 * bind time.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FreeGiftActionAdapter$MyHolder_ViewBinding implements Unbinder {
  private FreeGiftActionAdapter.MyHolder target;

  @UiThread
  public FreeGiftActionAdapter$MyHolder_ViewBinding(FreeGiftActionAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftActionAdapter.MyHolder target = this.target;
    // A second unbind throws here, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvPrice = null;
    target.tvTip = null;
  }
}
