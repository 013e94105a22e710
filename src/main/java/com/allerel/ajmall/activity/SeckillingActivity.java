package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The seckilling page (seckilling), opened by the home seckilling module and the action page seckilling
 * (extras activityId, sourceParam, sourceScene).
 */
public class SeckillingActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_seckilling);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
