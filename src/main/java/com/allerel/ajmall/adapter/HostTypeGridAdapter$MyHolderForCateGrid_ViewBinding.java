/*
 * Binds the three views of a HostTypeGridAdapter.MyHolderForCateGrid: the picture, the name and
 * the root layout. The constructor looks each one up by id and casts it, with the field name used
 * in the error if a view is missing. unbind() clears the fields, and a second call throws.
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

public class HostTypeGridAdapter$MyHolderForCateGrid_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind() has run, which is how a second unbind is detected.
   */
  private HostTypeGridAdapter.MyHolderForCateGrid target;

  @UiThread
  public HostTypeGridAdapter$MyHolderForCateGrid_ViewBinding(
      HostTypeGridAdapter.MyHolderForCateGrid target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostTypeGridAdapter.MyHolderForCateGrid target = this.target;
    // A repeated unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.llRoot = null;
  }
}
