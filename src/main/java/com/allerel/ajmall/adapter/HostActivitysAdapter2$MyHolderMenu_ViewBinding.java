/*
 * Binds the menu holder's root row, scroll container, horizontal scroller and scroll indicator
 * from its item view, and clears them in unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.MyHorizontalScrollView;

/**
 * Binds the menu holder's scroller, its rows and the scroll indicator.
 */
public class HostActivitysAdapter2$MyHolderMenu_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolderMenu target;

    @UiThread
    public HostActivitysAdapter2$MyHolderMenu_ViewBinding(HostActivitysAdapter2.MyHolderMenu target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.rlScroll = Utils.findRequiredViewAsType(source, R.id.rl_scroll, "field 'rlScroll'", RelativeLayout.class);
        // The scroller must be the app's MyHorizontalScrollView at R.id.hor_view, or the cast
        // check throws.
        target.horView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horView'", MyHorizontalScrollView.class);
        // The indicator is fetched as a plain View, so any view class at this id passes; only its
        // absence throws.
        target.view_scroll_back = Utils.findRequiredView(source, R.id.view_scroll_back, "field 'view_scroll_back'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderMenu target = this.target;
        // A repeated unbind throws, since the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.rlScroll = null;
        target.horView = null;
        target.view_scroll_back = null;
    }
}
