/*
 * Fills the three view fields of a CouponListActivityForPay (title bar, pull-to-refresh list,
 * button) and clears them again. The two-argument constructor looks up each view by id under a
 * source view and fails if a view is absent or of the wrong type. unbind then nulls the same
 * fields and may run only once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class CouponListActivityForPay_ViewBinding implements Unbinder {
  private CouponListActivityForPay target;

  @UiThread
  public CouponListActivityForPay_ViewBinding(CouponListActivityForPay target) {
    // With no source given, the lookup starts at the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivityForPay_ViewBinding(CouponListActivityForPay target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.lvInfos = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'lvInfos'", PullToRefreshListView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivityForPay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held reference is cleared before the fields are nulled, so a second unbind hits the
    // check above and throws.
    this.target = null;

    target.viewTitle = null;
    target.lvInfos = null;
    target.btnGo = null;
  }
}
