/*
 * Ties FragmentIndex to the views of a layout: the constructor looks up each id in source and
 * writes the view into the matching fragment field, and unbind sets every one of those fields back
 * to null. The fragment reads these fields directly, so they must stay visible to this package and
 * keep the types named here.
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

public class FragmentIndex_ViewBinding implements Unbinder {
  private FragmentIndex target;

  @UiThread
  public FragmentIndex_ViewBinding(FragmentIndex target, View source) {
    // Kept so that unbind can reach the fragment; null afterwards marks the binding as used up.
    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing from source or, for
    // the typed lookups, when the view has another class; so any layout change must keep every id
    // used here.
    target.iv_sign_in_ar = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_ar, "field 'iv_sign_in_ar'", ImageView.class);
    // Bound as a plain View, so any view class with this id is accepted.
    target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlPlaceholder1 = Utils.findRequiredViewAsType(source, R.id.rl_placeholder1, "field 'rlPlaceholder1'", RelativeLayout.class);
    target.ivPlaceholder1 = Utils.findRequiredViewAsType(source, R.id.iv_placeholder1, "field 'ivPlaceholder1'", ImageView.class);
    target.rlPlaceholder2 = Utils.findRequiredViewAsType(source, R.id.rl_placeholder2, "field 'rlPlaceholder2'", RelativeLayout.class);
    target.ivPlaceholder2 = Utils.findRequiredViewAsType(source, R.id.iv_placeholder2, "field 'ivPlaceholder2'", ImageView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", RtlViewPager.class);
    target.iv_sign_in_en = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_en, "field 'iv_sign_in_en'", ImageView.class);
    // The same view_no_data and btn_go ids are also bound in FragmentAttentionRight and
    // FragmentMe_ViewBinding.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentIndex target = this.target;
    // A second call throws here, because target is cleared right after this check and before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no reference to the old view tree, and any later read of these
    // fields sees null.
    target.iv_sign_in_ar = null;
    target.view_red = null;
    target.view_status_bar = null;
    target.rlHeader = null;
    target.ivMsg = null;
    target.rlMsg = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.rlPlaceholder1 = null;
    target.ivPlaceholder1 = null;
    target.rlPlaceholder2 = null;
    target.ivPlaceholder2 = null;
    target.rlTab = null;
    target.rlMore = null;
    target.tabHost = null;
    target.viewpagerInfos = null;
    target.iv_sign_in_en = null;
    target.rlNoData = null;
    target.btnGo = null;
  }
}
