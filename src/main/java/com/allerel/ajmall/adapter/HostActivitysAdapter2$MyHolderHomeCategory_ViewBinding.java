/*
 * Binds the home-category holder's nine views from its item view: the outer rows, the circle and
 * arrow pictures, the store name, the count text, the tip row and the category RecyclerView.
 * Unbind nulls all nine.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

/**
 * Binds the home-category holder: title, circle picture and the category grid.
 */
public class HostActivitysAdapter2$MyHolderHomeCategory_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolderHomeCategory target;

    @UiThread
    public HostActivitysAdapter2$MyHolderHomeCategory_ViewBinding(HostActivitysAdapter2.MyHolderHomeCategory target, View source) {
        this.target = target;

        // rlAll is looked up as a LinearLayout, not a RelativeLayout, so the view at R.id.rl_all
        // must be a LinearLayout for the cast check to pass.
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
        target.ivCir = Utils.findRequiredViewAsType(source, R.id.iv_cir, "field 'ivCir'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        // reView is a plain androidx RecyclerView, unlike the RecycleViewForHorScroll used by the
        // category, activities and coupon holders.
        target.reView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reView'", RecyclerView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderHomeCategory target = this.target;
        // Unbind may run once; the target field doubles as the already-cleared marker, and a
        // second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, in the same order, so the holder
        // keeps no views after unbinding.
        target.rlAll = null;
        target.ivCir = null;
        target.ivRight = null;
        target.tvStoreName = null;
        target.reView = null;
        target.rlRoot = null;
        target.tvNum = null;
        target.llTip = null;
        target.llRoot = null;
    }
}
