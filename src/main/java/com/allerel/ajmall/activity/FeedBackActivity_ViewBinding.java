/*
 * Binds FeedBackActivity's nine @BindView fields: the constructors look each view up by id under a
 * root view and assign it to the activity. unbind clears them all, after which the bound fields
 * read null.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
        target.et_infos = Utils.findRequiredViewAsType(source, R.id.et_infos, "field 'et_infos'", EditText.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.tv_tip_btn = Utils.findRequiredViewAsType(source, R.id.tv_tip_btn, "field 'tv_tip_btn'", TextView.class);
        target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tv_tips2'", TextView.class);
        target.iv_load = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'iv_load'", ImageView.class);
        target.rlBtnImg = Utils.findRequiredViewAsType(source, R.id.rl_btn_img, "field 'rlBtnImg'", RelativeLayout.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Only one unbind is allowed: the target is dropped before the fields are cleared, so a
        // second call throws, and afterwards every view field is null, which the upload callback
        // checks through tv_tip_btn.
        FeedBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewTitle = null;
        target.et_infos = null;
        target.tv_number = null;
        target.btn_submit = null;
        target.tv_tip_btn = null;
        target.tv_tips2 = null;
        target.iv_load = null;
        target.rlBtnImg = null;
        target.rvPhoto = null;
    }
}
