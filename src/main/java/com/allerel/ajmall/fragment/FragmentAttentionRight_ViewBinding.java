/*
 * Connects the views of an inflated layout to four fields of a FragmentAttentionRight, and unbind
 * clears them again. The constructor finds each view by id in source, requires it to exist and
 * have the expected type, and stores it on the target. unbind drops the target reference and then
 * nulls every bound field.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView2;
import com.allerel.ajmall.R;

public class FragmentAttentionRight_ViewBinding implements Unbinder {
  private FragmentAttentionRight target;

  @UiThread
  public FragmentAttentionRight_ViewBinding(FragmentAttentionRight target, View source) {
    this.target = target;

    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.btnGo2 = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo2'", Button.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'refreshRecyclerView'", PullToRefreshRecyclerView2.class);
    target.refreshRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycleview2, "field 'refreshRecyclerView2'", PullToRefreshRecyclerView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAttentionRight target = this.target;
    // The reference is cleared before the fields, so a second unbind on the same binding finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoData = null;
    target.btnGo2 = null;
    target.refreshRecyclerView = null;
    target.refreshRecyclerView2 = null;
  }
}
