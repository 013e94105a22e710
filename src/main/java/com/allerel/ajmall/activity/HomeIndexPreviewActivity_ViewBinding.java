/*
 * Looks up three views of a HomeIndexPreviewActivity in a given root view and stores them in its
 * fields, then nulls those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HomeIndexPreviewActivity_ViewBinding implements Unbinder {
  private HomeIndexPreviewActivity target;

  @UiThread
  public HomeIndexPreviewActivity_ViewBinding(HomeIndexPreviewActivity target) {
    // The decor view is the top of the window's view tree, so every id set by the activity's
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeIndexPreviewActivity_ViewBinding(HomeIndexPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when an id is missing or the view has another type, so
    // the layout must hold all three ids; the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.controller = Utils.findRequiredViewAsType(source, R.id.container, "field 'controller'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexPreviewActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlSearch = null;
    target.controller = null;
  }
}
