/*
 * Assigns CoupListFragment's lv_infos view to its lvInfos field and clears that field on unbind.
 * ButterKnife.bind returns this binder, and BaseFragment unbinds it in onDestroyView. A second
 * unbind throws.
 */
package com.allerel.ajmall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.R;

public class CoupListFragment_ViewBinding implements Unbinder {
  private CoupListFragment target;

  @UiThread
  public CoupListFragment_ViewBinding(CoupListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no lv_infos view of that type.
    target.lvInfos = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'lvInfos'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoupListFragment target = this.target;
    // The target is cleared on the first unbind, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInfos = null;
  }
}
