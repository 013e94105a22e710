/*
 * Looks up PhotoViewActivityForGoods's photo pager, progress bar and back icon by id in its window
 * and stores them in the activity's fields. Later, unbind sets those fields back to null so the
 * activity no longer holds the views.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.PhotoViewPager;

public class PhotoViewActivityForGoods_ViewBinding implements Unbinder {
  private PhotoViewActivityForGoods target;

  @UiThread
  public PhotoViewActivityForGoods_ViewBinding(PhotoViewActivityForGoods target) {
    // With no explicit root view, the window's decor view is searched, so the ids may sit anywhere
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivityForGoods_ViewBinding(PhotoViewActivityForGoods target, View source) {
    this.target = target;

    target.viewPagerPhoto = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'viewPagerPhoto'", PhotoViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivityForGoods target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerPhoto = null;
    target.mProgressBar = null;
    target.ivBack = null;
  }
}
