/*
 * Binds the picture view iv_pic and the text view tv_more of a DeeplinkGoodsAdapter.ImgViewHolder.
 * unbind nulls both fields and the held holder, and throws if it runs a second time.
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

public class DeeplinkGoodsAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private DeeplinkGoodsAdapter.ImgViewHolder target;

  @UiThread
  public DeeplinkGoodsAdapter$ImgViewHolder_ViewBinding(
      DeeplinkGoodsAdapter.ImgViewHolder target, View source) {
    this.target = target;

    // Both lookups throw when the id is absent from source or the view has another class, so a
    // layout mismatch surfaces as soon as the holder is created.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeeplinkGoodsAdapter.ImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvMore = null;
  }
}
