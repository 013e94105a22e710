package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The sign-in page (sms-login) that ABTestUtils.loginIn opens (extras login_type, sourceParam,
 * sourceScene, loginIsFrom) and the route /ajmall/login.
 */
@Route(path = "/ajmall/login")
public class LoginPhoneAndEmailActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_sign_in);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
