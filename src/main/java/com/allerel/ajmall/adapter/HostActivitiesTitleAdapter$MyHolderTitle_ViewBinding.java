/*
 * Connects a MyHolderTitle holder to the views in its inflated row layout. The constructor looks
 * up six views by id under the source view, requiring each one to exist with the stated type, and
 * stores them in the holder's fields. unbind nulls those fields so the holder no longer references
 * the views. A second unbind call finds the target already cleared and throws
 * IllegalStateException.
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

public class HostActivitiesTitleAdapter$MyHolderTitle_ViewBinding implements Unbinder {
  private HostActivitiesTitleAdapter.MyHolderTitle target;

  @UiThread
  public HostActivitiesTitleAdapter$MyHolderTitle_ViewBinding(
      HostActivitiesTitleAdapter.MyHolderTitle target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw; the quoted field name appears
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitiesTitleAdapter.MyHolderTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind fails at the check
    // above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleS = null;
    target.ivRight = null;
    target.tvAll = null;
    target.rlRoot = null;
    target.llRight = null;
  }
}
