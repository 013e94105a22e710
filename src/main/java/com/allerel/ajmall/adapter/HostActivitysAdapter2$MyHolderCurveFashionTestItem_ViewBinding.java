/*
 * Binds the six-goods holder's title picture, goods grid and view-all row from the item view;
 * unbind releases all three and may be called only once.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.GridViewExtent;

/**
 * Binds the six-goods holder: title picture, goods grid and the view-all row.
 */
public class HostActivitysAdapter2$MyHolderCurveFashionTestItem_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolderCurveFashionTestItem target;

    @UiThread
    public HostActivitysAdapter2$MyHolderCurveFashionTestItem_ViewBinding(HostActivitysAdapter2.MyHolderCurveFashionTestItem target, View source) {
        this.target = target;

        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        // The grid must be a GridViewExtent at R.id.gv_goods; any other class there makes the
        // lookup throw.
        target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", GridViewExtent.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderCurveFashionTestItem target = this.target;
        // Reading the target into a local before clearing the field lets the nulling below proceed
        // while the binder itself is already marked spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitle = null;
        target.gvGoods = null;
        target.llAll = null;
    }
}
