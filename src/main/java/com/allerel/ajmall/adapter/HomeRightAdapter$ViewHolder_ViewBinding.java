/*
 * Binds the views of one HomeRightAdapter row holder. The constructor finds each required view by
 * id inside the row's source view and stores it on the matching holder field. unbind later clears
 * those same fields.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HomeRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRightAdapter.ViewHolder target;

  @UiThread
  public HomeRightAdapter$ViewHolder_ViewBinding(HomeRightAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under that id; the quoted field name is only
    // text for the error raised when the view is missing.
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.iv_attr_cir = Utils.findRequiredViewAsType(source, R.id.iv_attr_cir, "field 'iv_attr_cir'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is nulled, so that the clearing below still
    // has a reference to it.
    HomeRightAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrand = null;
    target.tvName = null;
    target.tvStar = null;
    target.recyclerView = null;
    target.tvRight = null;
    target.rlRight = null;
    target.llRoot = null;
    target.iv_attr_cir = null;
  }
}
