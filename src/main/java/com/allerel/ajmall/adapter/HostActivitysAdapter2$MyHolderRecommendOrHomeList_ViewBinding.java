/*
 * Fills the view fields of HostActivitysAdapter2.MyHolderRecommendOrHomeList from a source view
 * and clears them on unbind. The constructor has to run on the UI thread. It copies each view
 * found by id into the holder. unbind reverses every assignment, which drops the holder's
 * references to the views. A binding can be used for one bind and one unbind, in that order.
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

public class HostActivitysAdapter2$MyHolderRecommendOrHomeList_ViewBinding implements Unbinder {
    /**
     * The bound holder, or null once unbind has run. It is the only state this binding keeps.
     */
    private HostActivitysAdapter2.MyHolderRecommendOrHomeList target;

    @UiThread
    public HostActivitysAdapter2$MyHolderRecommendOrHomeList_ViewBinding(HostActivitysAdapter2.MyHolderRecommendOrHomeList target, View source) {
        this.target = target;

        // Lookups run in field order, and the first missing or wrongly typed view stops
        // construction with an IllegalStateException. Any fields after it stay unassigned, so the
        // layout behind source must define every id below.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
        target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
        target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled.
        // After that, any further unbind call fails the null check instead of clearing a holder
        // twice.
        HostActivitysAdapter2.MyHolderRecommendOrHomeList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here. A field added to one list needs the
        // same line in the other.
        target.ivPic = null;
        target.tvPrice = null;
        target.tvPriceUnit = null;
        target.tvPrice2 = null;
        target.tvZanNum = null;
        target.llRoot = null;
        target.tvStatusTop = null;
        target.tvStatusButtom = null;
        target.tvTop = null;
        target.llTop = null;
        target.ivLike = null;
        target.llLike = null;
        target.rlRoot = null;
        target.ivTheme = null;
        target.iv_aj = null;
    }
}
