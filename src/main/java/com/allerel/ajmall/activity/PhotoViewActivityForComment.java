/*
 * Shows a swipeable full-screen gallery of image URLs passed as "urls", starting at
 * "currentPosition", with a position counter and an optional caption from the "desc" extra, and no
 * save or delete controls. initView reads the extras, initData builds the shared image adapter and
 * wires page and tap listeners, and initListener wires the back button. Tapping the pager or the
 * back button closes the activity.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PhotoViewActivityAdapter;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片浏览页没有保存按钮和删除按钮，弹出的图片浏览页面
 */

public class PhotoViewActivityForComment extends BaseActivity {

    /**
     * Extra key for the caption text shown in tv_infos.
     */
    public static final String DESC = "desc";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_pager_photo)
    PhotoViewPager viewPagerPhoto;
    @BindView(R.id.tv_infos)
    TextView tv_infos;
    /**
     * Assigned only in initView, so initData, which reads it without a null check, needs initView
     * to have run first.
     */
    private Bundle bundle;
    private int currentPosition;
    private ArrayList<String> urls;
    private PhotoViewActivityAdapter adapter;
    private ArrayList<Boolean> saves = new ArrayList<>();
    private Map<String, Boolean> loadImageUrlsMap = new HashMap<>();
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.rl_ave_image_photo)
    RelativeLayout rlAveImagePhoto;

    @Override
    protected void initData() {
        String desc = bundle.getString(DESC);
        // A null or empty caption leaves tv_infos with whatever the layout gives it.
        if (!TextUtils.isEmpty(desc)) {
            tv_infos.setText(desc);
        }
        currentPosition = bundle.getInt("currentPosition");
        urls = bundle.getStringArrayList("urls");

        // Without a "urls" extra the method stops before the adapter is built, leaving the pager
        // empty.
        if (urls == null) {
            return;
        }
        for (String imageUrl : urls) {
            saves.add(false);
            loadImageUrlsMap.put(imageUrl, false);
        }
        // The adapter receives loadImageUrlsMap with one false entry per distinct URL; duplicate
        // URLs collapse into one key.
        adapter = new PhotoViewActivityAdapter(urls, this, mProgressBar, loadImageUrlsMap);
        // The counter is 1-based: position 2 of five URLs shows "3/5".
        tvImageCount.setText((currentPosition + 1) + "/" + urls.size());
        viewPagerPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                tvImageCount.setText((currentPosition + 1) + "/" + urls.size());
            }
        });
        viewPagerPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter is set before setCurrentItem, so the pager can open directly on the
        // requested page.
        viewPagerPhoto.setAdapter(adapter);
        viewPagerPhoto.setCurrentItem(currentPosition);
    }

    @Override
    protected void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            currentPosition = bundle.getInt("currentPosition");
            urls = bundle.getStringArrayList("urls");
        }
    }

    @Override
    protected void onDestroy() {
        urls.clear();
        urls = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        StatusUtils.setting(this);
        return R.layout.activity_photo_view_for_comment;
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
