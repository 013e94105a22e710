package com.allerel.ajmall.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * A special activity page (special-activity), opened by the action pages special_activity and by the
 * main screen's continue shortcut (extras categoryId, page_title, sourceParam, sourceScene).
 */
public class NotIndexActivity extends BaseActivity {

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
