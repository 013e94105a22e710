/*
 * Connects the pull-to-refresh list view of an inflated layout to the smartRefreshLayout field of
 * a FragmentBrand and clears it on unbind. The lookup requires the view to exist with the expected
 * type, and unbind nulls the target reference before the field.
 */
package com.allerel.ajmall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;

public class FragmentBrand_ViewBinding implements Unbinder {
  private FragmentBrand target;

  @UiThread
  public FragmentBrand_ViewBinding(FragmentBrand target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBrand target = this.target;
    // A second unbind finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
  }
}
