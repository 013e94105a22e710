/*
 * Binds four layout views into fields of a FragmentAttentionLeft on construction and nulls them
 * again in unbind, which may run only once.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;

public class FragmentAttentionLeft_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private FragmentAttentionLeft target;

  @UiThread
  public FragmentAttentionLeft_ViewBinding(FragmentAttentionLeft target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view has
    // another type, so a layout lacking any of these four views cannot be bound.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.btnGo2 = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo2'", Button.class);
    target.refreshableView1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshableView1'", PullToRefreshRecyclerView.class);
    target.refreshableView2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshableView2'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAttentionLeft target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.rlNoData = null;
    target.btnGo2 = null;
    target.refreshableView1 = null;
    target.refreshableView2 = null;
  }
}
