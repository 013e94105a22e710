/*
 * Fills eight view fields of PhotoViewActivity from its window by id: the back and delete icons,
 * the progress bar, the photo pager, the save-image rows and text, and the image counter. All
 * eight are cleared in unbind. Bind only after the layout is set, because every lookup is
 * required.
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

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Each lookup fails at once, with an error that names the field, if its id is missing from the
    // layout or the view has another type; no field is left silently null.
    target.viewPagerPhoto = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'viewPagerPhoto'", PhotoViewPager.class);
    target.relaSaveImagePhoto = Utils.findRequiredViewAsType(source, R.id.rela_save_image_photo, "field 'relaSaveImagePhoto'", RelativeLayout.class);
    target.tvSaveImagePhoto = Utils.findRequiredViewAsType(source, R.id.tv_save_image_photo, "field 'tvSaveImagePhoto'", TextView.class);
    target.rlAveImagePhoto = Utils.findRequiredViewAsType(source, R.id.rl_ave_image_photo, "field 'rlAveImagePhoto'", RelativeLayout.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // Clearing target before the fields means any later unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_del = null;
    target.mProgressBar = null;
    target.viewPagerPhoto = null;
    target.relaSaveImagePhoto = null;
    target.tvSaveImagePhoto = null;
    target.rlAveImagePhoto = null;
    target.tvImageCount = null;
  }
}
