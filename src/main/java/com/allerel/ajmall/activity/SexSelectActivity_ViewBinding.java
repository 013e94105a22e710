/*
 * Binds `SexSelectActivity`'s title bar and three choice rows to their fields by view id, and
 * `unbind` sets those fields back to null.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class SexSelectActivity_ViewBinding implements Unbinder {
  private SexSelectActivity target;

  @UiThread
  public SexSelectActivity_ViewBinding(SexSelectActivity target) {
    // With no source view given, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexSelectActivity_ViewBinding(SexSelectActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type throws instead of leaving
    // the field null.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.rlMen = Utils.findRequiredViewAsType(source, R.id.rl_men, "field 'rlMen'", RelativeLayout.class);
    target.rlWomen = Utils.findRequiredViewAsType(source, R.id.rl_women, "field 'rlWomen'", RelativeLayout.class);
    target.rlKid = Utils.findRequiredViewAsType(source, R.id.rl_kid, "field 'rlKid'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexSelectActivity target = this.target;
    // `target` is nulled after the first `unbind`, so a second call fails here rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.rlMen = null;
    target.rlWomen = null;
    target.rlKid = null;
  }
}
