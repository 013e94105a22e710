/*
 * Looks up the six views of AttentionActivity's screen by id, from the title bar to the tab
 * indicator and pager, and writes them into the activity's fields. Unbind sets the same fields
 * back to null and detaches the binder from the activity. The two steps must run in that order,
 * once each.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;
import com.booking.rtlviewpager.RtlViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another class, and the
    // message names the field.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", RtlViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.llRoot = null;
    target.ivBack = null;
    target.rl_title = null;
    target.tabHost = null;
    target.viewpagerInfos = null;
  }
}
