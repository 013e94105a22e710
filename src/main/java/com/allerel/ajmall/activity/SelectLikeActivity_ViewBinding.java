/*
 * Connects SelectLikeActivity's six view fields to their views by resource id and clears them
 * again on unbind. These are the skip and next buttons, the two texts about sex, the top row and
 * the grid RecyclerView. A missing view or a view of the wrong type makes
 * Utils.findRequiredViewAsType fail at bind time. unbind may run only once, and a second call
 * throws.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SelectLikeActivity_ViewBinding implements Unbinder {
  private SelectLikeActivity target;

  @UiThread
  public SelectLikeActivity_ViewBinding(SelectLikeActivity target) {
    // The decor view is the search root, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLikeActivity_ViewBinding(SelectLikeActivity target, View source) {
    // Kept only so that unbind can reach the same activity's fields.
    this.target = target;

    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvSexTip = Utils.findRequiredViewAsType(source, R.id.tv_sex_tip, "field 'tvSexTip'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.btnNex = Utils.findRequiredViewAsType(source, R.id.btn_nex, "field 'btnNex'", Button.class);
    // The grid's RecyclerView is bound here, and SelectLikeActivity's initView then gives it its
    // layout manager and adapter.
    target.reView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLikeActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views once they are no longer
    // used.
    target.tvSkip = null;
    target.tvSex = null;
    target.tvSexTip = null;
    target.llTop = null;
    target.btnNex = null;
    target.reView = null;
  }
}
