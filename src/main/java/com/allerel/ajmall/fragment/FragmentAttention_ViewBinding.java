/*
 * Connects five views of an inflated layout to a FragmentAttention: the tab indicator, the view
 * pager, two containers and the no-data view. The constructor finds each by id in source, requires
 * it to exist with the expected type, and assigns it to the target. unbind nulls the stored target
 * first and then every field, so calling it twice throws.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentAttention_ViewBinding implements Unbinder {
  private FragmentAttention target;

  @UiThread
  public FragmentAttention_ViewBinding(FragmentAttention target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is absent or the view has another type, so all
    // five fields are non-null once the constructor returns.
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAttention target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHost = null;
    target.viewpagerInfos = null;
    target.llRoot = null;
    target.rlNoData = null;
    target.viewRoot = null;
  }
}
