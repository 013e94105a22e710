/*
 * Ties FragmentMainVenueFestival to its layout: the constructor finds nine views by id in source,
 * checks each against the class named in its call, and stores them in the fragment's fields;
 * unbind sets them all to null.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMainVenueFestival_ViewBinding implements Unbinder {
  private FragmentMainVenueFestival target;

  @UiThread
  public FragmentMainVenueFestival_ViewBinding(FragmentMainVenueFestival target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field's name in
    // the message, so any layout edit must keep these ids and types.
    target.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView.class);
    target.rv_fall = Utils.findRequiredViewAsType(source, R.id.rv_fall, "field 'rv_fall'", RecyclerView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.iv_topPic = Utils.findRequiredViewAsType(source, R.id.iv_topPic, "field 'iv_topPic'", ImageView.class);
    target.hsv_root = Utils.findRequiredViewAsType(source, R.id.hsv_root, "field 'hsv_root'", HorizontalScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.ll_tab_info = Utils.findRequiredViewAsType(source, R.id.ll_tab_info, "field 'll_tab_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMainVenueFestival target = this.target;
    // A second call fails here, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing drops the fragment's references to the destroyed views; later reads of these fields
    // see null.
    target.rv_activity = null;
    target.rv_fall = null;
    target.srView = null;
    target.appbar = null;
    target.iv_topPic = null;
    target.hsv_root = null;
    target.llRoot = null;
    target.ll_tab = null;
    target.ll_tab_info = null;
  }
}
