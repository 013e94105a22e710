package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The H5 template page (h5-module-page), opened by the action pages h5_module and /ajmall/h5_template
 * (extras baseId, sourceParam, sourceScene).
 */
public class SaleActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_sale);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
