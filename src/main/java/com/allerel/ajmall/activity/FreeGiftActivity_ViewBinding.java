/*
 * Binds FreeGiftActivity's one @BindView field, the container, under the decor view or a given
 * root, and unbind clears it.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FreeGiftActivity_ViewBinding implements Unbinder {
    private FreeGiftActivity target;

    @UiThread
    public FreeGiftActivity_ViewBinding(FreeGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeGiftActivity_ViewBinding(FreeGiftActivity target, View source) {
        this.target = target;

        target.controller = Utils.findRequiredViewAsType(source, R.id.container, "field 'controller'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws, since the first one clears the target.
        FreeGiftActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.controller = null;
    }
}
