/*
 * Fills the store / special-activity holder's ten view fields from its item view in one
 * constructor call, and clears them all in unbind, which may run only once.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

/**
 * Binds the store / special-activity holder: header, logo, name, tags and its goods row.
 */
public class HostActivitysAdapter2$MyHolderActivities_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is null after unbind, which is how a repeat call is detected.
     */
    private HostActivitysAdapter2.MyHolderActivities target;

    @UiThread
    public HostActivitysAdapter2$MyHolderActivities_ViewBinding(HostActivitysAdapter2.MyHolderActivities target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw when an id is absent from source or the view there
        // is not of the given class, naming the field in the message, so the layout must contain
        // all ten ids.
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        target.ivCir = Utils.findRequiredViewAsType(source, R.id.iv_cir, "field 'ivCir'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecycleViewForHorScroll.class);
        target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        // tvNum is the last field filled; any field added to the holder needs both a lookup here
        // and a matching null in unbind.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderActivities target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes this binder unusable afterwards; the nulling below then
        // releases the views held by the holder.
        this.target = null;

        target.rlAll = null;
        target.ivCir = null;
        target.ivLogo = null;
        target.tvStoreName = null;
        target.ivRight = null;
        target.tvTag = null;
        target.recyclerview = null;
        target.llTip = null;
        target.llRight = null;
        target.tvNum = null;
    }
}
