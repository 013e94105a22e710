/*
 * Binds the single Gallery field of HostActivitysAdapter2.MyHolerGallery to the view with id
 * gy_view, and clears it on unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.Gallery;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HostActivitysAdapter2$MyHolerGallery_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolerGallery target;

    @UiThread
    public HostActivitysAdapter2$MyHolerGallery_ViewBinding(HostActivitysAdapter2.MyHolerGallery target, View source) {
        this.target = target;

        // Throws IllegalStateException if gy_view is missing from source or is not a Gallery.
        target.gallery = Utils.findRequiredViewAsType(source, R.id.gy_view, "field 'gallery'", Gallery.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolerGallery target = this.target;
        // A second unbind fails here, since this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gallery = null;
    }
}
