/*
 * Binds OrderActivity's annotated view fields to views from its layout and clears them again. The
 * constructor looks up each view by id under a source root, which by default is the window's decor
 * view, and assigns it to the activity field. unbind sets every field to null and may be called
 * once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the whole window as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // The required lookup throws, naming the field, if the id is missing or its view is not the
    // expected type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.iv_sign_in_en = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_en, "field 'iv_sign_in_en'", ImageView.class);
    target.iv_sign_in_ar = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_ar, "field 'iv_sign_in_ar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means later calls fail even if clearing the fields below went wrong.
    this.target = null;

    target.viewTitle = null;
    target.tabHost = null;
    target.viewpagerInfos = null;
    target.llRoot = null;
    target.rlNoData = null;
    target.iv_sign_in_en = null;
    target.iv_sign_in_ar = null;
  }
}
