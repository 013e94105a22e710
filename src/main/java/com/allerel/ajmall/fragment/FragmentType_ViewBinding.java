/*
 * Binds the views of a FragmentType's layout to that fragment's fields, and clears them again
 * later. Each id must be present under the root view and be of the given class, or binding fails.
 * unbind nulls every field and throws if it is called a second time.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.booking.rtlviewpager.RtlViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentType_ViewBinding implements Unbinder {
  private FragmentType target;

  @UiThread
  public FragmentType_ViewBinding(FragmentType target, View source) {
    this.target = target;

    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // view_status_bar is looked up as a plain View, without a type check.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.rlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'rlSearchRoot'", RelativeLayout.class);
    // rlNoData comes from the view_no_data id, unlike the fields named after their ids.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    // The pager is bound as RtlViewPager, so the layout must use that class or a subclass of it.
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", RtlViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw above.
    this.target = null;

    target.ivTip = null;
    target.rlSearch = null;
    target.rlRoot = null;
    target.view_status_bar = null;
    target.rlSearchRoot = null;
    target.rlNoData = null;
    target.btnGo = null;
    target.tabHost = null;
    target.viewpagerInfos = null;
  }
}
