/*
 * Connects a MyHolderVideo holder to the views in its inflated layout. The constructor looks up
 * four views by id under the source view and stores them in the holder's fields, and unbind sets
 * those fields back to null. Each binding can be cleared only once: unbind throws
 * IllegalStateException when it finds the target already gone.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RecycleViewForHorScroll;
import com.allerel.ajmall.view.banner.MZBannerView;

public class HostActivitiesBannerAdapter$MyHolderVideo_ViewBinding implements Unbinder {
  private HostActivitiesBannerAdapter.MyHolderVideo target;

  @UiThread
  public HostActivitiesBannerAdapter$MyHolderVideo_ViewBinding(
      HostActivitiesBannerAdapter.MyHolderVideo target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted field name is used in that error message.
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.ll_banner_big = Utils.findRequiredViewAsType(source, R.id.ll_banner_big, "field 'll_banner_big'", LinearLayout.class);
    target.rv_banner_group = Utils.findRequiredViewAsType(source, R.id.rv_banner_group, "field 'rv_banner_group'", RecycleViewForHorScroll.class);
    target.ll_banner_mini = Utils.findRequiredViewAsType(source, R.id.ll_banner_mini, "field 'll_banner_mini'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a second unbind call hits the null check and throws.
    HostActivitiesBannerAdapter.MyHolderVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMZBanner = null;
    target.ll_banner_big = null;
    target.rv_banner_group = null;
    target.ll_banner_mini = null;
  }
}
