package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The preference page (preferences), opened by the action pages preferences/hobby_setting and the route
 * /ajmall/settingHobby.
 */
@Route(path = "/ajmall/settingHobby")
public class SexSelectActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_preferences);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
