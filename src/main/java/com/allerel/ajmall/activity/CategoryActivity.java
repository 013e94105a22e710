package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * A category's goods page (category-list), opened by the home modules and the action pages category and
 * /ajmall/category_activity (extras categoryId, sourceParam, sourceScene).
 */
public class CategoryActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_category);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
