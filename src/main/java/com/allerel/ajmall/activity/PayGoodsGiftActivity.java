package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The gift choice page of checkout (free_gift). Nothing in the app opens it.
 */
public class PayGoodsGiftActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_free_gift);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
