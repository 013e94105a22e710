package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The address list, opened from checkout (pageType 1), the action pages address_edit/address_manager and
 * the route /ajmall/addr.
 */
@Route(path = "/ajmall/addr")
public class AddrManagerActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_addresses);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
