/*
 * Connects ServiceActivity's view fields to their views by resource id and clears them on unbind.
 * The 23 fields cover two image slots with captions, an input field, a top RecyclerView, a
 * pull-to-refresh list, a title bar and tip areas. Most lookups use Utils.findRequiredViewAsType,
 * which fails at bind time if a view is missing or has the wrong type. viewRed and viewLine use
 * Utils.findRequiredView with no type check, so they can be any kind of View. unbind sets the same
 * 23 fields back to null and may run only once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    // Kept so that unbind can clear the same activity's fields later.
    this.target = target;

    // ServiceActivity has a RecyclerView at the top and a pull-to-refresh list further down
    // (reViewInfo), bound to different ids.
    target.reViewTop = Utils.findRequiredViewAsType(source, R.id.re_view_top, "field 'reViewTop'", RecyclerView.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // The two image slots are bound in the same order: image, caption text, then the container
    // layout, first on the left and then on the right.
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.tvPhoto1 = Utils.findRequiredViewAsType(source, R.id.tv_photo1, "field 'tvPhoto1'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.tvPhoto2 = Utils.findRequiredViewAsType(source, R.id.tv_photo2, "field 'tvPhoto2'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
    target.llButtomRoot = Utils.findRequiredViewAsType(source, R.id.ll_buttom_root, "field 'llButtomRoot'", LinearLayout.class);
    // reViewInfo is typed as PullToRefreshRecyclerView, so the view at re_view_info must be that
    // class or a subclass of it.
    target.reViewInfo = Utils.findRequiredViewAsType(source, R.id.re_view_info, "field 'reViewInfo'", PullToRefreshRecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView checks only that the view exists, so any kind of view will do for these two
    // fields.
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rlNaoling = Utils.findRequiredViewAsType(source, R.id.rl_naoling, "field 'rlNaoling'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // The layout id iv_msg is bound to a field of the same underscore name.
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set back to null here, so a field added there must
    // also be cleared here.
    target.reViewTop = null;
    target.ivUpdate = null;
    target.tvAsk = null;
    target.etInput = null;
    target.rlRoot = null;
    target.ivPic1 = null;
    target.tvPhoto1 = null;
    target.rlLeft = null;
    target.ivPic2 = null;
    target.tvPhoto2 = null;
    target.rlRight = null;
    target.llButtom = null;
    target.llButtomRoot = null;
    target.reViewInfo = null;
    target.llBack = null;
    target.tvTitle = null;
    target.viewRed = null;
    target.viewLine = null;
    target.rlNaoling = null;
    target.tvTip = null;
    target.rlTip = null;
    target.ivTitle = null;
    target.iv_msg = null;
  }
}
