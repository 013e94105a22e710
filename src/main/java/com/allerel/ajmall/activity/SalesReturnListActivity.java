package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The returns list (return-list), opened from the Me tab's refund menu, the action page refund and the
 * me-page link /ajmall/refund.
 */
public class SalesReturnListActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_returns);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
