package com.allerel.ajmall.activity;

import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentDailyNew;

/**
 * The new-in page as a screen (action page daily_new, extras sourceParam and sourceScene): the
 * new-in fragment, given the extras.
 */
public class DailyNewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView() {
        FragmentDailyNew fragment = new FragmentDailyNew();
        fragment.setArguments(getIntent().getExtras());
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
