/*
 * Fills the three view fields of FreeGiftImgAdapterAction.MyHolder from an inflated row view and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type.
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

public class FreeGiftImgAdapterAction$MyHolder_ViewBinding implements Unbinder {
  private FreeGiftImgAdapterAction.MyHolder target;

  @UiThread
  public FreeGiftImgAdapterAction$MyHolder_ViewBinding(FreeGiftImgAdapterAction.MyHolder target,
      View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftImgAdapterAction.MyHolder target = this.target;
    // Unbind works once only: target is nulled just below, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
  }
}
