/*
 * Wires FeedbackDialogActivity's title and three buttons to its layout, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any view it is given. Both fill the four fields, and unbind nulls those same fields.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FeedbackDialogActivity_ViewBinding implements Unbinder {
  private FeedbackDialogActivity target;

  @UiThread
  public FeedbackDialogActivity_ViewBinding(FeedbackDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDialogActivity_ViewBinding(FeedbackDialogActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the named type; the quoted string names the field
    // in the error raised otherwise.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.btnFeedback = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDialogActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnOk = null;
    target.btnFeedback = null;
    target.btnCancel = null;
  }
}
