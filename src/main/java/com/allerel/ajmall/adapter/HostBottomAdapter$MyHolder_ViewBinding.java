/*
 * Connects the eleven view fields of HostBottomAdapter.MyHolder to views in the item layout. The
 * ButterKnife.bind call in MyHolder's constructor creates this binding. The constructor looks each
 * view up by id under the source view and assigns it to the holder. unbind nulls the same fields
 * and the target, and throws if it is called a second time.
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

public class HostBottomAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Holder receiving the views. It is null after unbind.
     */
    private HostBottomAdapter.MyHolder target;

    @UiThread
    public HostBottomAdapter$MyHolder_ViewBinding(HostBottomAdapter.MyHolder target, View source) {
        this.target = target;

        // Every id listed is required. A missing or wrongly typed view stops construction with an
        // IllegalStateException that names the field from the quoted text. These ids must
        // therefore all exist in the layout that MyHolder is inflated from.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        // These four views are the sale-tag area that HostBottomAdapter.convert hands to
        // GoodsSaleTagUtils.
        target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
        target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is taken and the field cleared first, so a second unbind throws "Bindings
        // already cleared." instead of repeating the work.
        HostBottomAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.ivLike = null;
        target.tvPrice = null;
        target.tvPrice2 = null;
        target.tvZanNum = null;
        target.llRoot = null;
        target.llLike = null;
        target.tvStatusTop = null;
        target.tvStatusButtom = null;
        target.tvTop = null;
        target.llTop = null;
    }
}
