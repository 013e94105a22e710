/*
 * Binds the six views of an OtherAdapter row holder from its inflated row and clears them again on
 * unbind. The constructor looks up each id with ButterKnife's Utils helpers, which throw when a
 * required view is missing, so a row layout lacking any of these ids fails as soon as the holder
 * is built rather than on first use.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

/**
 * The binding keeps the holder only so that unbind can null its view fields later.
 */
public class OtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherAdapter.ViewHolder target;

  @UiThread
  public OtherAdapter$ViewHolder_ViewBinding(OtherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTip = null;
    target.ivRight = null;
    target.rlRoot = null;
  }
}
