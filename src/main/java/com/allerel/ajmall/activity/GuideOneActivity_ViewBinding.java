/*
 * Looks up GuideOneActivity's three view fields by id, either in the activity's decor view or in a
 * given root view, and assigns them. unbind sets them back to null, and it can run only once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.R;

public class GuideOneActivity_ViewBinding implements Unbinder {
  private GuideOneActivity target;

  @UiThread
  public GuideOneActivity_ViewBinding(GuideOneActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideOneActivity_ViewBinding(GuideOneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type. The quoted
    // text names the field in that error.
    target.iv_ajmall = Utils.findRequiredViewAsType(source, R.id.iv_ajmall, "field 'iv_ajmall'", ImageView.class);
    target.recyclerview_language = Utils.findRequiredViewAsType(source, R.id.recyclerview_language, "field 'recyclerview_language'", RecyclerView.class);
    target.areaListView = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'areaListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideOneActivity target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields is what makes the activity's null checks on areaListView stop late
    // network callbacks.
    target.iv_ajmall = null;
    target.recyclerview_language = null;
    target.areaListView = null;
  }
}
