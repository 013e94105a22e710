/*
 * Hosts FragmentIndexPreview in the container layout to show the preview named by previewId from
 * the intent extras. initData passes that id to the fragment as an argument and also stores it in
 * the shared MyApp.previewid. Leaving through the back arrow or the back key resets
 * MyApp.previewid to an empty string before finishing, and the search bar opens SearchActivity.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentIndexPreview;
import com.allerel.ajmall.utils.OtherUtils;

@Route(path = "/ajmall/cart_activity")
public class HomeIndexPreviewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.container)
    FrameLayout controller;
    private FragmentIndexPreview baseFragment;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cleared before finishing, so other code reading MyApp.previewid no longer gets
                // this preview's id.
                MyApp.previewid = "";
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.openActivity(context, SearchActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is added, so the container stays empty and MyApp.previewid keeps
        // its earlier value.
        if (bundle != null) {
            String previewId = bundle.getString("previewId");
            MyApp.previewid = previewId;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            baseFragment = new FragmentIndexPreview();
            Bundle extras = new Bundle();
            extras.putString("previewId", previewId);
            baseFragment.setArguments(extras);
            // A fragment already in the container, such as one restored after recreation, is kept
            // and the newly built one is dropped, so two previews never stack.
            if (fragmentManager.findFragmentById(R.id.container) == null) {
                fragmentTransaction.add(R.id.container, baseFragment);
            }
            // commitAllowingStateLoss does not throw if state was already saved; in that case the
            // add can be lost when the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homepreview;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed on its down action; any other key event goes to the default
            // handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                MyApp.previewid = "";
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
