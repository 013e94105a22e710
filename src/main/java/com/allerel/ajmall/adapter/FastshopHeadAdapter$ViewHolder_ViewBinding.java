/*
 * Binds the three views of a FastshopHeadAdapter.ViewHolder from its item view and releases them
 * again. The constructor fills each field through Butter Knife's required-view lookups, and unbind
 * clears the same fields afterwards.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FastshopHeadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FastshopHeadAdapter.ViewHolder target;

  @UiThread
  public FastshopHeadAdapter$ViewHolder_ViewBinding(FastshopHeadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastshopHeadAdapter.ViewHolder target = this.target;
    // Unbinding twice is treated as an error, so callers must call unbind at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvTime1 = null;
    target.rlBackground = null;
  }
}
