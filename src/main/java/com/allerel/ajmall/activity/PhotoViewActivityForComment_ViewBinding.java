/*
 * Looks up the six views of PhotoViewActivityForComment by resource id and assigns them to its
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view; the two-argument one searches any given root view.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.PhotoViewPager;

public class PhotoViewActivityForComment_ViewBinding implements Unbinder {
  private PhotoViewActivityForComment target;

  @UiThread
  public PhotoViewActivityForComment_ViewBinding(PhotoViewActivityForComment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivityForComment_ViewBinding(PhotoViewActivityForComment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field from the description string.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.viewPagerPhoto = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'viewPagerPhoto'", PhotoViewPager.class);
    target.tv_infos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tv_infos'", TextView.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.rlAveImagePhoto = Utils.findRequiredViewAsType(source, R.id.rl_ave_image_photo, "field 'rlAveImagePhoto'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivityForComment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.viewPagerPhoto = null;
    target.tv_infos = null;
    target.tvImageCount = null;
    target.rlAveImagePhoto = null;
    target.iv_back = null;
  }
}
