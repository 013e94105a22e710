/*
 * Looks up the banner holder's Banner pager and its notice strip (row, left icon and right text)
 * in the item view, and releases them on unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import com.youth.banner.Banner;

/**
 * Binds the banner holder's pager and its notice strip.
 */
public class HostActivitysAdapter2$MyHolderBanner_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolderBanner target;

    @UiThread
    public HostActivitysAdapter2$MyHolderBanner_ViewBinding(HostActivitysAdapter2.MyHolderBanner target, View source) {
        this.target = target;

        // Banner is a view class from the com.youth.banner library; the lookup fails with an
        // exception naming 'banner' if the id is missing or holds another view type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
        target.ivTipLeft = Utils.findRequiredViewAsType(source, R.id.iv_tip_left, "field 'ivTipLeft'", ImageView.class);
        target.tvTipRight = Utils.findRequiredViewAsType(source, R.id.tv_tip_right, "field 'tvTipRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderBanner target = this.target;
        // Only one unbind is allowed: the target is taken and set to null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.rlTip = null;
        target.ivTipLeft = null;
        target.tvTipRight = null;
    }
}
