/*
 * Looks up the name text, value text and divider of a GoodsTableAdapter row by id in the source
 * view and stores them on the holder. unbind clears those fields and the target reference, so a
 * second unbind call throws IllegalStateException.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class GoodsTableAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodsTableAdapter.MyViewHolder target;

  @UiThread
  public GoodsTableAdapter$MyViewHolder_ViewBinding(GoodsTableAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTableAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.viewLine = null;
  }
}
