/*
 * Binds the title text, the "all" text, a HorizontalListView and a root LinearLayout of
 * HostAdapter.ViewHolder to views under the source view, looked up by id. unbind nulls all four
 * fields and the target. Calling it again throws.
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
import com.allerel.ajmall.view.HorizontalListView;

public class HostAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HostAdapter.ViewHolder target;

    @UiThread
    public HostAdapter$ViewHolder_ViewBinding(HostAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        // hor_view must be a HorizontalListView here, while other holders bind the same id as a
        // MyHorizontalScrollView. Each holder's layout decides which of the two it holds.
        target.horView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horView'", HorizontalListView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that later unbind calls fail fast.
        this.target = null;

        target.tvTitle = null;
        target.tvAll = null;
        target.horView = null;
        target.llRoot = null;
    }
}
