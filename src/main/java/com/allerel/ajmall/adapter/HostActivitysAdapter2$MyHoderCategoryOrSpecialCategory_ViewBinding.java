/*
 * Wires the category holder's title texts, "all" label, right arrow, title row and horizontal
 * goods list from its item view, and releases them again through unbind.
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
import com.allerel.ajmall.view.RecycleViewForHorScroll;

/**
 * Binds the category holder's title row and its horizontal goods list.
 */
public class HostActivitysAdapter2$MyHoderCategoryOrSpecialCategory_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it is set to null once unbind has run.
     */
    private HostActivitysAdapter2.MyHoderCategoryOrSpecialCategory target;

    @UiThread
    public HostActivitysAdapter2$MyHoderCategoryOrSpecialCategory_ViewBinding(HostActivitysAdapter2.MyHoderCategoryOrSpecialCategory target, View source) {
        this.target = target;

        // Each lookup finds the view by id in source and casts it; a missing id or a wrong view
        // type throws, and the quoted field name goes into that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecycleViewForHorScroll.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHoderCategoryOrSpecialCategory target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views, so they can be freed
        // along with the layout.
        target.tvTitle = null;
        target.tvTitleS = null;
        target.tvAll = null;
        target.recyclerview = null;
        target.rlTitle = null;
        target.ivRight = null;
    }
}
