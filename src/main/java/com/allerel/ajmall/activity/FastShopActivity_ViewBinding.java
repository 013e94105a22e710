/*
 * Binds the single FrameLayout that FastShopActivity uses as its fragment container and clears it
 * on unbind. A binding can be unbound only once; a second call throws.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FastShopActivity_ViewBinding implements Unbinder {
  private FastShopActivity target;

  @UiThread
  public FastShopActivity_ViewBinding(FastShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastShopActivity_ViewBinding(FastShopActivity target, View source) {
    this.target = target;

    // The field is named controller but is bound to the container id, which is the id
    // FastShopActivity uses for its fragment transaction.
    target.controller = Utils.findRequiredViewAsType(source, R.id.container, "field 'controller'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controller = null;
  }
}
