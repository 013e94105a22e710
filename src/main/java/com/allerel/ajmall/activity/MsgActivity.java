package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The system messages page (message-center), opened from the home header and the action page msg_center.
 */
public class MsgActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_messages);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
