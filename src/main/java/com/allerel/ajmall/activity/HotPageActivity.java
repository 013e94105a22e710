package com.allerel.ajmall.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * An activity's hot goods page (activity-list), opened by the home modules and the action pages
 * activity/fragment (extras page_title, activity_id, sourceParam, sourceScene).
 */
public class HotPageActivity extends BaseActivity {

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
