/*
 * Wires the two view fields of a GoodsSizeAdapter.MyHolder to views in its item layout, and clears
 * them on unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class GoodsSizeAdapter$MyHolder_ViewBinding implements Unbinder {
  private GoodsSizeAdapter.MyHolder target;

  @UiThread
  public GoodsSizeAdapter$MyHolder_ViewBinding(GoodsSizeAdapter.MyHolder target, View source) {
    this.target = target;

    target.ll_size = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'll_size'", LinearLayout.class);
    // tv_size is looked up by the id tv_color, the same id as the holder field's @BindView; the
    // quoted name is used only in the error message.
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSizeAdapter.MyHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_size = null;
    target.tv_size = null;
  }
}
