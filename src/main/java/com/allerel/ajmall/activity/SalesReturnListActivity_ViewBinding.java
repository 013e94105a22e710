/*
 * Binds SalesReturnListActivity's title bar, tip text and returns list from its window by id.
 * Unbind clears all three and throws if the binding was already cleared.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class SalesReturnListActivity_ViewBinding implements Unbinder {
  private SalesReturnListActivity target;

  @UiThread
  public SalesReturnListActivity_ViewBinding(SalesReturnListActivity target) {
    // Passing the decor view lets the lookups find ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesReturnListActivity_ViewBinding(SalesReturnListActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // reView must be an androidx RecyclerView, because the activity attaches its list adapter to
    // it.
    target.reView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.tvContent = null;
    target.reView = null;
  }
}
