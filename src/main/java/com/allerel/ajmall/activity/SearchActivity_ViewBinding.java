/*
 * Looks up eight of SearchActivity's views under the given root, by default the window's decor
 * view, and assigns them to its fields; unbind nulls the same eight fields. Every lookup is
 * required, so a layout without one of these ids fails when binding rather than later when the
 * field is used. The target reference is dropped before the fields are cleared, which makes a
 * repeated unbind throw.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each call checks both that the id exists under source and that the view found is of the
    // stated class.
    target.tv_debug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tv_debug'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSerarchRoot = Utils.findRequiredViewAsType(source, R.id.rl_serarch_root, "field 'rlSerarchRoot'", RelativeLayout.class);
    target.rv_cate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rv_cate'", RecyclerView.class);
    // ivClear is bound as a RelativeLayout, so the iv_clear element in the layout has to be a
    // RelativeLayout or the type check fails.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", RelativeLayout.class);
    target.rv_select_result = Utils.findRequiredViewAsType(source, R.id.rv_select_result, "field 'rv_select_result'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind finds null and throws instead of repeating the
    // work.
    this.target = null;

    // After these assignments the activity keeps no references to the views of its layout.
    target.tv_debug = null;
    target.tvCancel = null;
    target.etSearch = null;
    target.rlSerarchRoot = null;
    target.rv_cate = null;
    target.ivClear = null;
    target.rv_select_result = null;
    target.ll_search = null;
  }
}
