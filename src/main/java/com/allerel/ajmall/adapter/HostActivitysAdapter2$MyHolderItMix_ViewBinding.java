/*
 * Fills the it-mix cell's background picture, main and second titles and the title row from the
 * item view, and releases them in unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

/**
 * Binds the it-mix cell: picture and the titles laid over it.
 */
public class HostActivitysAdapter2$MyHolderItMix_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolderItMix target;

    @UiThread
    public HostActivitysAdapter2$MyHolderItMix_ViewBinding(HostActivitysAdapter2.MyHolderItMix target, View source) {
        this.target = target;

        // All four ids must exist in the inflated layout with the stated classes; otherwise
        // ButterKnife throws and names the field.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderItMix target = this.target;
        // Throws on a second unbind instead of nulling the fields of a holder already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the holder's references to the cell's views.
        target.ivBackground = null;
        target.tvTitle = null;
        target.tvTitleS = null;
        target.llTitle = null;
    }
}
