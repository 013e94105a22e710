package com.allerel.ajmall.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The ranking page (ranking), opened by the action page ranking (extras linkId, title, sourceParam,
 * sourceScene).
 */
public class TopCategoryActivity extends BaseActivity {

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
        viewTitle.setTitle(bundle.getString("title"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
