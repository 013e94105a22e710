/*
 * Fills HotGoodsPageActivity's title bar and list fields from the views with those ids under a
 * root view. Unbind sets them back to null, and it may run only once per binding.
 */
package com.allerel.ajmall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class HotGoodsPageActivity_ViewBinding implements Unbinder {
  private HotGoodsPageActivity target;

  @UiThread
  public HotGoodsPageActivity_ViewBinding(HotGoodsPageActivity target) {
    // With no root given, the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotGoodsPageActivity_ViewBinding(HotGoodsPageActivity target, View source) {
    this.target = target;

    // The lookup throws, naming the field, when the id is missing or its view is of another type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsPageActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.rvList = null;
  }
}
