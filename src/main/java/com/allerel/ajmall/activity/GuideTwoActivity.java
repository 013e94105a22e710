package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The second first-run guide page (homegender), opened by GuideOneActivity once a region is chosen.
 */
public class GuideTwoActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_guide_gender);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
