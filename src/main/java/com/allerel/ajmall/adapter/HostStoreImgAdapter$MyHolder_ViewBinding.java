/*
 * Binds the eight views of a HostStoreImgAdapter.MyHolder and releases them. The constructor looks
 * each view up by id in the item view and casts it to the expected type, storing it in the
 * holder's fields. The string passed with each lookup names the field, for use in the error raised
 * when a view with that id is missing or of another type. unbind() then sets every field back to
 * null, and it may be called only once per binding.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HostStoreImgAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null once unbind() has run, which is how a second unbind is detected.
   */
  private HostStoreImgAdapter.MyHolder target;

  @UiThread
  public HostStoreImgAdapter$MyHolder_ViewBinding(HostStoreImgAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The field is ivLogo, but the view id is iv_img, so the layout must use iv_img for the cover
    // image.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivLogo'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostStoreImgAdapter.MyHolder target = this.target;
    // A repeated unbind fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.tvPrice = null;
    target.tvLose = null;
    target.llBig = null;
  }
}
