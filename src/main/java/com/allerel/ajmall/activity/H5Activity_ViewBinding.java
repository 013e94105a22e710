/*
 * Binds H5Activity's viewTitle, webview and progress_bar fields to the layout views with matching
 * ids. Each view is looked up from the given root, or from the window's decor view with the
 * one-argument constructor, and a missing or wrongly typed view throws. unbind() clears those
 * fields.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    // A second unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.webview = null;
    target.progress_bar = null;
  }
}
