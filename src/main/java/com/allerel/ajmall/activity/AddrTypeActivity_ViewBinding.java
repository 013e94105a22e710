/*
 * Binds AddrTypeActivity's title bar and row container by view id, and clears them again in
 * unbind, which may run only once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class AddrTypeActivity_ViewBinding implements Unbinder {
  private AddrTypeActivity target;

  @UiThread
  public AddrTypeActivity_ViewBinding(AddrTypeActivity target) {
    // Without an explicit source view, lookups search the window's decor view, which is the whole
    // activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrTypeActivity_ViewBinding(AddrTypeActivity target, View source) {
    this.target = target;

    // A required lookup: a missing view, or one of another type, throws with the field name in the
    // message.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrTypeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.llRoot = null;
  }
}
