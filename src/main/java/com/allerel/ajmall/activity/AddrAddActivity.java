package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The address edit page that ABTestUtils.toAddressPage opens (extras page_flag, addr_id, order_id, page_type,
 * isFromCreateOrder, cartUniqueIds, couponTabType).
 */
public class AddrAddActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_add_address);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
