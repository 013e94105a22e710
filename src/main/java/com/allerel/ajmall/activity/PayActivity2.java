package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The payment page of an order (orders-order-pay), opened by the main screen's continue shortcut
 * (extra cart_ids).
 */
public class PayActivity2 extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_pay);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
