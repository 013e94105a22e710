/*
 * Fills the logo and menu fields of a bottom-category child holder from its item view when
 * ButterKnife binds the holder, and nulls them again in unbind.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HostBottomRvAdapterChild$MyHolder_ViewBinding implements Unbinder {
    private HostBottomRvAdapterChild.MyHolder target;

    @UiThread
    public HostBottomRvAdapterChild$MyHolder_ViewBinding(HostBottomRvAdapterChild.MyHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type throws, and the quoted field name goes into that
        // error.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostBottomRvAdapterChild.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the exception above.
        this.target = null;

        target.ivLogo = null;
        target.tvMenu = null;
    }
}
