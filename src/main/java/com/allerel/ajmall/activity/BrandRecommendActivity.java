package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The list of all brands (all-brand-list), opened by the action page brand_list.
 */
public class BrandRecommendActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_brands);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
