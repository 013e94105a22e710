/*
 * Shows a plain title-and-text layout and only sets the bar's title; it loads no data and sets no
 * listeners.
 */
package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The product description page (product-info-list). Nothing in the app opens it.
 */
public class GoodsDesActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        // The title comes from a string resource, not from extras.
        viewTitle.setTitle(R.string.screens_goods_des);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
