/*
 * Binds the image, price text and buy button text of GallaryRvAdapter3.MyHolder from a row view
 * and releases all three on unbind. A missing id or a view of another type makes the lookup throw.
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

public class GallaryRvAdapter3$MyHolder_ViewBinding implements Unbinder {
  private GallaryRvAdapter3.MyHolder target;

  @UiThread
  public GallaryRvAdapter3$MyHolder_ViewBinding(GallaryRvAdapter3.MyHolder target, View source) {
    this.target = target;

    target.ivGallary = Utils.findRequiredViewAsType(source, R.id.iv_gallary, "field 'ivGallary'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GallaryRvAdapter3.MyHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGallary = null;
    target.tv_price = null;
    target.tv_buy = null;
  }
}
