package com.allerel.ajmall.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The promotion page a deeplink with pager=activity_popularize opens (extras page_title and page_params,
 * the link's query parameters).
 */
public class HotPagePopuActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        viewTitle.setTitle(bundle.getString("page_title"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
