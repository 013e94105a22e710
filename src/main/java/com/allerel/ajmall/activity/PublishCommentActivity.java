/*
 * Shows a screen whose only behaviour is setting screens_write_review as the title on its title
 * bar; initData and initListener do nothing.
 */
package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The review form (release-comment, extra orderSkuUniqueId). Nothing in the app opens it.
 */
public class PublishCommentActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        // The layout activity_title_text must contain a TopTitleBar with id view_title for the
        // binding to succeed.
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_write_review);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
