package com.allerel.ajmall.activity;

import android.os.Bundle;

import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentBrand;

/**
 * A brand's page (brand), opened from the goods page, the home store modules and the action pages
 * brand and /ajmall/brand_details (extras brand_id, sourceParam, sourceScene): the brand's goods
 * in FragmentBrand.
 */
public class BrandActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_container;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        Bundle arguments = new Bundle();
        arguments.putString(FragmentBrand.BRAND_TYPE, "");
        if (extras != null) {
            arguments.putString(FragmentBrand.BRAND_ID, extras.getString("brand_id"));
            arguments.putString("sourceParam", extras.getString("sourceParam"));
            arguments.putString("sourceScene", extras.getString("sourceScene"));
        }
        FragmentBrand fragment = new FragmentBrand();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
