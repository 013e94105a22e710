/*
 * Connects SelectCateActivity's six view fields to their views by resource id and clears them
 * again on unbind. Utils.findRequiredViewAsType fails at bind time if a view is missing or has the
 * wrong type, so a layout change shows up at once. unbind sets the target's fields back to null
 * and may be called only once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SelectCateActivity_ViewBinding implements Unbinder {
  private SelectCateActivity target;

  @UiThread
  public SelectCateActivity_ViewBinding(SelectCateActivity target) {
    // Uses the window's decor view as the root, so the search for views covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCateActivity_ViewBinding(SelectCateActivity target, View source) {
    // Keeps the activity so that unbind can clear the same fields later.
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMsgS = Utils.findRequiredViewAsType(source, R.id.tv_msg_s, "field 'tvMsgS'", TextView.class);
    target.ivMen = Utils.findRequiredViewAsType(source, R.id.iv_men, "field 'ivMen'", ImageView.class);
    target.ivWomen = Utils.findRequiredViewAsType(source, R.id.iv_women, "field 'ivWomen'", ImageView.class);
    target.ivKid = Utils.findRequiredViewAsType(source, R.id.iv_kid, "field 'ivKid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCateActivity target = this.target;
    // A second call to unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvMsg = null;
    target.tvMsgS = null;
    target.ivMen = null;
    target.ivWomen = null;
    target.ivKid = null;
  }
}
