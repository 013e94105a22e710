/*
 * Looks up the gallery image and the overlay image of GallaryRvAdapter2.MyHolder in a row view and
 * assigns both, then nulls both on unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class GallaryRvAdapter2$MyHolder_ViewBinding implements Unbinder {
  private GallaryRvAdapter2.MyHolder target;

  @UiThread
  public GallaryRvAdapter2$MyHolder_ViewBinding(GallaryRvAdapter2.MyHolder target, View source) {
    this.target = target;

    target.ivGallary = Utils.findRequiredViewAsType(source, R.id.iv_gallary, "field 'ivGallary'", ImageView.class);
    target.iv_over = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'iv_over'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GallaryRvAdapter2.MyHolder target = this.target;
    // Target is cleared right after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGallary = null;
    target.iv_over = null;
  }
}
