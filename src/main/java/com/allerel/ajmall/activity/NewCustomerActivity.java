package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The new customer page (new_customer), opened by the action page new_customer.
 */
public class NewCustomerActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_new_customer);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
