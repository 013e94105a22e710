/*
 * Connects HomeVideoActivity to the thirteen views its screen is built from and disconnects them
 * on unbind. These are the video player, a pull-to-refresh list, two price texts, two goods
 * images, the volume and close icons, and the layouts around the goods data, logo, goods, parent
 * and view. Lookups run in field order, and the first missing or mistyped id stops binding with an
 * error naming its field, leaving the later fields unset.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.my_video.HomeListVideo;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class HomeVideoActivity_ViewBinding implements Unbinder {
  private HomeVideoActivity target;

  @UiThread
  public HomeVideoActivity_ViewBinding(HomeVideoActivity target) {
    // With no view given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoActivity_ViewBinding(HomeVideoActivity target, View source) {
    this.target = target;

    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    target.ll_goods_data = Utils.findRequiredViewAsType(source, R.id.ll_goods_data, "field 'll_goods_data'", LinearLayout.class);
    // my_video must be a HomeListVideo and the list a PullToRefreshRecyclerView, so replacing
    // either in the layout with a plain view breaks binding.
    target.my_video = Utils.findRequiredViewAsType(source, R.id.my_video, "field 'my_video'", HomeListVideo.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshRecyclerView, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.iv_volume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'iv_volume'", ImageView.class);
    target.iv_goodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goodsImage, "field 'iv_goodsImage'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rl_logo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rl_logo'", RelativeLayout.class);
    target.rl_goods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rl_goods'", RelativeLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above.
    this.target = null;

    // All thirteen fields are nulled so the activity no longer holds the unbound views.
    target.iv_goods = null;
    target.ll_goods_data = null;
    target.my_video = null;
    target.pullToRefreshRecyclerView = null;
    target.tv_price = null;
    target.tv_price2 = null;
    target.iv_volume = null;
    target.iv_goodsImage = null;
    target.iv_close = null;
    target.rl_logo = null;
    target.rl_goods = null;
    target.rl_parent = null;
    target.rl_view = null;
  }
}
