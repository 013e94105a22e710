/*
 * Binds the twenty-one view fields of HostActivitysAdapter2.MyHolderSeckilling to views found by
 * id under the source view, and releases them on unbind. The constructor writes straight into the
 * holder's package-visible fields, so the holder must declare each field with a compatible type.
 * unbind clears the same fields in the same order and clears the stored target, which makes the
 * binding one-shot.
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

public class HostActivitysAdapter2$MyHolderSeckilling_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is non-null from construction until the first unbind.
     */
    private HostActivitysAdapter2.MyHolderSeckilling target;

    @UiThread
    public HostActivitysAdapter2$MyHolderSeckilling_ViewBinding(HostActivitysAdapter2.MyHolderSeckilling target, View source) {
        this.target = target;

        // Each lookup checks that the id exists under source and that the view is an instance of
        // the given class. If either check fails, Butterknife throws IllegalStateException using
        // the quoted field text, and the remaining fields are not bound.
        target.tv_price_left1 = Utils.findRequiredViewAsType(source, R.id.tv_price_left1, "field 'tv_price_left1'", TextView.class);
        target.tv_price_left2 = Utils.findRequiredViewAsType(source, R.id.tv_price_left2, "field 'tv_price_left2'", TextView.class);
        target.tv_price_right1 = Utils.findRequiredViewAsType(source, R.id.tv_price_right1, "field 'tv_price_right1'", TextView.class);
        target.tv_price_right2 = Utils.findRequiredViewAsType(source, R.id.tv_price_right2, "field 'tv_price_right2'", TextView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", ImageView.class);
        target.llNew1 = Utils.findRequiredViewAsType(source, R.id.ll_new1, "field 'llNew1'", LinearLayout.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvTitleS2 = Utils.findRequiredViewAsType(source, R.id.tv_title_s2, "field 'tvTitleS2'", TextView.class);
        target.banner3 = Utils.findRequiredViewAsType(source, R.id.banner3, "field 'banner3'", ImageView.class);
        target.banner4 = Utils.findRequiredViewAsType(source, R.id.banner4, "field 'banner4'", ImageView.class);
        target.llNew2 = Utils.findRequiredViewAsType(source, R.id.ll_new2, "field 'llNew2'", LinearLayout.class);
        // The view under view_count must be a CountTimeView or a subclass of it, or the typed
        // lookup fails.
        target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", CountTimeView.class);
        target.ll_begin_in = Utils.findRequiredViewAsType(source, R.id.ll_begin_in, "field 'll_begin_in'", LinearLayout.class);
        target.tv_begin_in = Utils.findRequiredViewAsType(source, R.id.tv_begin_in, "field 'tv_begin_in'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
        // Both rl_seck ids are required as well, so a layout variant without them cannot be bound
        // with this class.
        target.rl_seck_left1 = Utils.findRequiredViewAsType(source, R.id.rl_seck_left1, "field 'rl_seck_left1'", RelativeLayout.class);
        target.rl_seck_left2 = Utils.findRequiredViewAsType(source, R.id.rl_seck_left2, "field 'rl_seck_left2'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing this.target first is what makes a repeated unbind throw "Bindings
        // already cleared." instead of quietly running again.
        HostActivitysAdapter2.MyHolderSeckilling target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the views be collected even while the holder object is
        // still referenced.
        target.tv_price_left1 = null;
        target.tv_price_left2 = null;
        target.tv_price_right1 = null;
        target.tv_price_right2 = null;
        target.tvTitle1 = null;
        target.tvTitleS = null;
        target.banner = null;
        target.banner2 = null;
        target.llNew1 = null;
        target.tvTitle2 = null;
        target.tvTitleS2 = null;
        target.banner3 = null;
        target.banner4 = null;
        target.llNew2 = null;
        target.viewCount = null;
        target.ll_begin_in = null;
        target.tv_begin_in = null;
        target.tv_tag = null;
        target.tv_tag2 = null;
        target.rl_seck_left1 = null;
        target.rl_seck_left2 = null;
    }
}
