/*
 * Binds the small banner holder's single picture from its item view and releases it in unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

/**
 * Binds the small banner's picture.
 */
public class HostActivitysAdapter2$MyHolderMinBanners_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolderMinBanners target;

    @UiThread
    public HostActivitysAdapter2$MyHolderMinBanners_ViewBinding(HostActivitysAdapter2.MyHolderMinBanners target, View source) {
        this.target = target;

        // Throws, naming 'ivPic', if R.id.iv_pic is missing or is not an ImageView.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderMinBanners target = this.target;
        // After the first unbind the target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
    }
}
