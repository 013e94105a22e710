/*
 * Fills the eight view fields of a flash-sale floor holder from its item view when ButterKnife
 * binds the holder: root layout, header title and images, countdown view, end label and the
 * horizontal goods list. It nulls them all again in unbind. Each lookup throws if its id is
 * missing or the view's class differs from the field's, and the message names the field.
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
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

public class HostFlashAdapter$MyHolder_ViewBinding implements Unbinder {
    private HostFlashAdapter.MyHolder target;

    @UiThread
    public HostFlashAdapter$MyHolder_ViewBinding(HostFlashAdapter.MyHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", CountTimeView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // The goods list must be a RecycleViewForHorScroll, not just any RecyclerView, or the type
        // check fails.
        target.rvFlash = Utils.findRequiredViewAsType(source, R.id.rv_flash, "field 'rvFlash'", RecycleViewForHorScroll.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostFlashAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before nulling the fields means a second unbind throws instead of
        // repeating the work.
        this.target = null;

        target.tvTitle = null;
        target.ll_root = null;
        target.viewCount = null;
        target.iv_icon = null;
        target.tv_end = null;
        target.ivRight = null;
        target.rlTop = null;
        target.rvFlash = null;
    }
}
