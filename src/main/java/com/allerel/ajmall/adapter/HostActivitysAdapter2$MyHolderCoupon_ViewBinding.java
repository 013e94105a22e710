/*
 * Finds the coupon holder's title, take-all label, title row and horizontal coupon list in its
 * item view, and clears them in unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

/**
 * Binds the coupon holder's title row, take-all button and coupon list.
 */
public class HostActivitysAdapter2$MyHolderCoupon_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolderCoupon target;

    @UiThread
    public HostActivitysAdapter2$MyHolderCoupon_ViewBinding(HostActivitysAdapter2.MyHolderCoupon target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        // The list view is the app's RecycleViewForHorScroll, so the layout must declare that
        // class at R.id.recyclerview or the cast check throws.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecycleViewForHorScroll.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderCoupon target = this.target;
        // A null target means unbind already ran; calling it again is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled after the target reference is dropped, leaving neither side
        // holding the other.
        target.tvTitle = null;
        target.tvAll = null;
        target.recyclerview = null;
        target.rlTitle = null;
    }
}
