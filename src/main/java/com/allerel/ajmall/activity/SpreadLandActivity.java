/*
 * Hosts one `PopuFragmentLeft` under a title taken from the launching intent. The target id and
 * the two source values are copied from the intent's extras into the fragment's arguments. The
 * fragment is added to the container only when none is there yet.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.PopuFragmentLeft;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The promotion landing page (spread), opened by the main screen's back-to-activity button and the
 * action page spread (extras targetId, pager_title, sourceParam, sourceScene): the promotion's top
 * picks in PopuFragmentLeft.
 */
public class SpreadLandActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_container;
    }

    @Override
    protected void initView() {
        // With no extras, an empty bundle stands in, so every `getString` below yields null
        // instead of throwing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        viewTitle.setTitle(extras.getString("pager_title"));
        Bundle arguments = new Bundle();
        arguments.putString(PopuFragmentLeft.UNIQUE_ID, extras.getString("targetId"));
        arguments.putString("sourceParam", extras.getString("sourceParam"));
        arguments.putString("sourceScene", extras.getString("sourceScene"));
        PopuFragmentLeft fragment = new PopuFragmentLeft();
        fragment.setArguments(arguments);
        // After the activity is recreated, the container may already hold the restored fragment;
        // checking first avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // `commitAllowingStateLoss` does not throw if the state has already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * The page loads nothing itself; the fragment fetches its own content from its arguments.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
