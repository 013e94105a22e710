/*
 * Binds the two view fields of HostActivitysAdapter2.MyHolderStick under the source view: a
 * MagicIndicator and a RelativeLayout. unbind clears them and can run only once.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HostActivitysAdapter2$MyHolderStick_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolderStick target;

    @UiThread
    public HostActivitysAdapter2$MyHolderStick_ViewBinding(HostActivitysAdapter2.MyHolderStick target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", MagicIndicator.class);
        // The field named llRoot is filled from id rl_vp_container and must hold a RelativeLayout,
        // not a LinearLayout.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.rl_vp_container, "field 'llRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderStick target = this.target;
        // Throws on a repeated unbind, because the first call nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.llRoot = null;
    }
}
