/*
 * Looks up the picture, selection marker and title of a GuideThreeCategoryAdapter row by id in the
 * source view and stores them on the holder. unbind nulls those fields and the target, and calling
 * it a second time throws IllegalStateException.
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

public class GuideThreeCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideThreeCategoryAdapter.ViewHolder target;

  @UiThread
  public GuideThreeCategoryAdapter$ViewHolder_ViewBinding(GuideThreeCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the requested class, naming
    // the field in the message.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideThreeCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.ll_choose = null;
    target.tv_title = null;
  }
}
