/*
 * Connects the view fields of HostActivitysAdapter2.MyHolderOneToMany to views inside the holder's
 * layout, and later disconnects them. The constructor finds each view by resource id under the
 * source view and stores it in the matching holder field. unbind nulls those same fields and the
 * stored target, so each instance can be unbound once.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.MyHorizontalScrollView;
import com.allerel.ajmall.view.SimpleRecycleView;

public class HostActivitysAdapter2$MyHolderOneToMany_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null so that a second unbind can be detected.
     */
    private HostActivitysAdapter2.MyHolderOneToMany target;

    @UiThread
    public HostActivitysAdapter2$MyHolderOneToMany_ViewBinding(HostActivitysAdapter2.MyHolderOneToMany target, View source) {
        this.target = target;

        // Butterknife throws IllegalStateException, naming the field in the quoted text, if the id
        // is missing from source or the view is not of the given class. The layout must therefore
        // hold every id listed here.
        target.iv_sale_top = Utils.findRequiredViewAsType(source, R.id.iv_sale_top, "field 'iv_sale_top'", ImageView.class);
        target.re_view = Utils.findRequiredViewAsType(source, R.id.re_view, "field 're_view'", SimpleRecycleView.class);
        target.iv_background_big = Utils.findRequiredViewAsType(source, R.id.iv_background_big, "field 'iv_background_big'", ImageView.class);
        target.rl_big = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rl_big'", RelativeLayout.class);
        target.horView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horView'", MyHorizontalScrollView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.rl_scroll_root = Utils.findRequiredViewAsType(source, R.id.rl_scroll_root, "field 'rl_scroll_root'", RelativeLayout.class);
        target.rlScroll = Utils.findRequiredViewAsType(source, R.id.rl_scroll, "field 'rlScroll'", RelativeLayout.class);
        // Looked up without a type, so item_scroll gets a plain View.
        target.item_scroll = Utils.findRequiredView(source, R.id.item_scroll, "field 'item_scroll'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderOneToMany target = this.target;
        // A second call lands here, because the first call has already cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_sale_top = null;
        target.re_view = null;
        target.iv_background_big = null;
        target.rl_big = null;
        target.horView = null;
        target.llRoot = null;
        target.rl_scroll_root = null;
        target.rlScroll = null;
        target.item_scroll = null;
    }
}
