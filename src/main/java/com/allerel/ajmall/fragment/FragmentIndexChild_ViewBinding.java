/*
 * Connects FragmentIndexChild to its layout: the constructor finds the list and the refresh layout
 * by id in source and stores them in the fragment's fields, and unbind clears both, and can be
 * called only once.
 */
package com.allerel.ajmall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentIndexChild_ViewBinding implements Unbinder {
  private FragmentIndexChild target;

  @UiThread
  public FragmentIndexChild_ViewBinding(FragmentIndexChild target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'recyclerview'", RecyclerView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentIndexChild target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.srView = null;
  }
}
