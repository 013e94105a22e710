package com.allerel.ajmall.activity;

import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentMainVenueFestival;

/**
 * The festival main venue as a screen (action page main_venue, extras uniqueId, sourceParam,
 * sourceScene): FragmentMainVenueFestival, given the extras.
 */
public class MainVenueFestivalActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_container;
    }

    @Override
    protected void initView() {
        FragmentMainVenueFestival fragment = new FragmentMainVenueFestival();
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
