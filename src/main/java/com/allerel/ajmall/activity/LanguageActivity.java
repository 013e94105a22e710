package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The language setting page (language-setting), opened by the action pages language/language_setting
 * and the route /ajmall/language.
 */
@Route(path = "/ajmall/language")
public class LanguageActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_language);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
