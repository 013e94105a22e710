/*
 * Butter Knife binding for SimilarItemActivity. The constructor looks up each bound id in the
 * source view and assigns it to the activity's field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws if an id is missing or has the wrong type, so the layout has to
 * contain all six views.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.HorizontalListView;
import com.allerel.ajmall.view.TopTitleBar;

public class SimilarItemActivity_ViewBinding implements Unbinder {
  private SimilarItemActivity target;

  @UiThread
  public SimilarItemActivity_ViewBinding(SimilarItemActivity target) {
    // Given only the activity, it binds against the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimilarItemActivity_ViewBinding(SimilarItemActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.horView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horView'", HorizontalListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshRecyclerView.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    target.ivLayoutNoDataImageHint = Utils.findRequiredViewAsType(source, R.id.iv_layout_no_data_imageHint, "field 'ivLayoutNoDataImageHint'", ImageView.class);
    target.tvLayoutNoDataTextHint = Utils.findRequiredViewAsType(source, R.id.tv_layout_no_data_textHint, "field 'tvLayoutNoDataTextHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarItemActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's network callbacks see refreshLayout as null and return early.
    target.viewTitle = null;
    target.horView = null;
    target.refreshLayout = null;
    target.ivToTop = null;
    target.ivLayoutNoDataImageHint = null;
    target.tvLayoutNoDataTextHint = null;
  }
}
