/*
 * Builds a three-tab coupon screen. initView makes one CoupListFragment per title, with the
 * title's index as its PAGER_TYPE. It then wires a MagicIndicator navigator to the view pager and
 * gives the pager an adapter over the fragments and titles. listTitle and listFragment are kept
 * index-aligned, so tab i, page i and pager type i all refer to the same status.
 */
package com.allerel.ajmall.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HostViewPagerFragmentAdapter;
import com.allerel.ajmall.fragment.CoupListFragment;
import com.allerel.ajmall.view.TopTitleBar;
import com.booking.rtlviewpager.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My coupons (my-coupons), opened from the home coupon module and the action pages my_coupons and
 * /ajmall/coupon_list: one CoupListFragment tab per coupon status (pager_type 0, 1, 2).
 */
public class CouponListActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;

    /**
     * Order matters: a title's position here is the pager type given to its fragment, so index 1,
     * the used tab, gets type 1.
     */
    private final List<Integer> listTitle = Arrays.asList(R.string.screens_coupons_unused, R.string.screens_coupons_used, R.string.screens_coupons_expired);
    private final List<Fragment> listFragment = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_my_coupons);
        // Runs once per title, so adding a title here adds a tab and a fragment with the next
        // pager type.
        for (int i = 0; i < listTitle.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt(CoupListFragment.PAGER_TYPE, i);
            CoupListFragment fragment = new CoupListFragment();
            fragment.setArguments(bundle);
            listFragment.add(fragment);
        }
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the bar instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(listTitle.get(index));
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the helper bound below moves the
                        // indicator in turn.
                        viewpagerInfos.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.BLACK);
                return indicator;
            }
        });
        tabHost.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and selection to the indicator, so the line and colours
        // follow swiping.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        // The adapter gets the fragments and the title ids in the same order, with the support
        // fragment manager.
        viewpagerInfos.setAdapter(new HostViewPagerFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
