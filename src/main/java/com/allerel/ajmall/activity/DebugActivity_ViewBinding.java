/*
 * Fills the grid, title bar and version text fields of a DebugActivity from a view tree, then
 * nulls them on unbind. Each field is found by id under the source and must exist with the
 * expected class, or the lookup fails. A binding can be unbound only once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    target.gvBtn = Utils.findRequiredViewAsType(source, R.id.gv_btn, "field 'gvBtn'", GridView.class);
    // The quoted field names, used in failure messages, match the activity's underscore names as
    // written.
    target.view_title = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'view_title'", TopTitleBar.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // The check and the reset to null let unbind run once and make any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvBtn = null;
    target.view_title = null;
    target.tv_version = null;
  }
}
