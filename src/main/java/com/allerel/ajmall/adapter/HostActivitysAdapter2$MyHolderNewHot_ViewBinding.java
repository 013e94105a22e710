/*
 * Binds the twelve views of the newHot holder from one item view: four Banner pagers, four rows
 * and four title texts. Unbind nulls the same twelve fields.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import com.youth.banner.Banner;

/**
 * Binds the two newHot groups: titles and their four banners.
 */
public class HostActivitysAdapter2$MyHolderNewHot_ViewBinding implements Unbinder {
    private HostActivitysAdapter2.MyHolderNewHot target;

    @UiThread
    public HostActivitysAdapter2$MyHolderNewHot_ViewBinding(HostActivitysAdapter2.MyHolderNewHot target, View source) {
        this.target = target;

        // The four Banner fields, banner through banner4, come from the com.youth.banner library;
        // each id must hold a Banner, or the cast check throws with the field's name.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.llNew1 = Utils.findRequiredViewAsType(source, R.id.ll_new1, "field 'llNew1'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
        target.llNew2 = Utils.findRequiredViewAsType(source, R.id.ll_new2, "field 'llNew2'", LinearLayout.class);
        target.llEmpty2 = Utils.findRequiredViewAsType(source, R.id.ll_empty2, "field 'llEmpty2'", LinearLayout.class);
        target.banner3 = Utils.findRequiredViewAsType(source, R.id.banner3, "field 'banner3'", Banner.class);
        target.banner4 = Utils.findRequiredViewAsType(source, R.id.banner4, "field 'banner4'", Banner.class);
        // The four title texts are found after the pagers; the lookup order only decides which
        // missing view is reported first.
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
        target.tvTitleS2 = Utils.findRequiredViewAsType(source, R.id.tv_title_s2, "field 'tvTitleS2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitysAdapter2.MyHolderNewHot target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields marks the binder spent, so a second unbind throws
        // instead of running again.
        this.target = null;

        // Every field assigned in the constructor is released here; keep the two lists in step
        // when fields are added.
        target.banner = null;
        target.llNew1 = null;
        target.llEmpty = null;
        target.banner2 = null;
        target.llNew2 = null;
        target.llEmpty2 = null;
        target.banner3 = null;
        target.banner4 = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitleS = null;
        target.tvTitleS2 = null;
    }
}
