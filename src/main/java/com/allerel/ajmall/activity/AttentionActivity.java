/*
 * Hosts two swipeable pages, FragmentAttentionLeft and FragmentAttentionRight, under a tab strip
 * whose titles come from two string resources. initView reads the extras, picks which title bar to
 * show, and builds the pager adapter and tab navigator over the listFragment and listTitle lists.
 * It then adds the titles, and loadTabData adds the fragments, links tab strip and pager, and
 * opens the requested page. Tapping a tab moves the pager, and the bound helper keeps the tab
 * indicator following swipes. The exposure timer is reset on create and restart and reported in
 * onPause.
 */
package com.allerel.ajmall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.booking.rtlviewpager.RtlViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HostViewPagerFragmentAdapter;
import com.allerel.ajmall.fragment.FragmentAttentionLeft;
import com.allerel.ajmall.fragment.FragmentAttentionRight;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AttentionActivity extends BaseActivity{
    /**
     * Extras keys: WHICH_PAGER is the starting page index, IS_FROM picks the header, and
     * WISHLIST_TITLE is the header text used when IS_FROM is 0.
     */
    public static final String WHICH_PAGER = "which_pager";
    public static final String IS_FROM = "is_from";
    public static final String WISHLIST_TITLE = "wishlist_title";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    private int whichPager;
    private CommonNavigator commonNavigator;
    private MyApdater myApdater;
    /**
     * These hold color resource ids, not color values; getResources().getColor turns them into
     * colors each time a tab or indicator is built.
     */
    private int TAB_TEXT_COLOR = R.color.black;
    private int TAB_TEXT_COLOR_DEFAULT = R.color.gray_999999;
    private HostViewPagerFragmentAdapter pageAdapter;
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * String resource ids, not text; each Integer is unboxed so that setText(int) looks up the
     * string.
     */
    private List<Integer> listTitle = new ArrayList<>();
    private int isFrom;
    private String wishlist_title;
    private int pageNumber = 1;
    private long startTimeExposeTrack = 0;
    private boolean is_new_Refresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            whichPager = bundle.getInt(WHICH_PAGER);
            isFrom = bundle.getInt(IS_FROM);
            wishlist_title = bundle.getString(WISHLIST_TITLE);
        }
        // With no extras bundle, isFrom stays 0, so the TopTitleBar with wishlist_title is shown.
        // Any other value hides it and shows rl_title, whose back arrow ivBack is wired in
        // initListener.
        if(isFrom==0){
            viewTitle.showBackBtn(true);
            viewTitle.setLeftBtnOnClick(new View.OnClickListener() {//TopTitleBar左上角按钮的点击事件
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            viewTitle.setTitle(wishlist_title);
            viewTitle.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.GONE);
        }else {
            viewTitle.setVisibility(View.GONE);
            rl_title.setVisibility(View.VISIBLE);
        }
        // The adapter receives the two lists while they are still empty; they are filled below and
        // in loadTabData before the pager is given the adapter.
        pageAdapter = new HostViewPagerFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle);
        commonNavigator = new CommonNavigator(context);
        // Adjust mode makes the tabs share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        myApdater = new MyApdater();
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        // Titles must be added before notifyDataSetChanged in loadTabData, because getCount reads
        // listTitle.size() at that point; two titles give two tabs.
        listTitle.add(R.string.follow_item);
        listTitle.add(R.string.follow_brand);
        loadTabData();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000, "" + pageNumber, is_new_Refresh);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void loadTabData() {
        FragmentAttentionLeft fragment1 = new FragmentAttentionLeft();
        FragmentAttentionRight fragment2 = new FragmentAttentionRight();
        listFragment.add(fragment1);
        listFragment.add(fragment2);
        // Links the tab strip to the pager, so page scrolls and selections move the indicator.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        // The adapter is set only after both fragments are in listFragment, so the pager sees both
        // pages from the start.
        viewpagerInfos.setAdapter(pageAdapter);
        // Index 0 opens the first tab and 1 the second; without extras, whichPager stays 0.
        viewpagerInfos.setCurrentItem(whichPager);
        // Rebuilds the tab titles now that listTitle holds two entries.
        myApdater.notifyDataSetChanged();
    }

    class MyApdater extends CommonNavigatorAdapter{

        @Override
        public int getCount() {
            return listTitle == null ? 0 : listTitle.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // The line's width follows the title's text width rather than the whole tab.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);//设置颜色长度
            indicator.setColors(getResources().getColor(TAB_TEXT_COLOR));
            indicator.setLineHeight(6);
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            // position is final, so each title's click listener keeps its own tab index.
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setText(listTitle.get(position));
            colorTransitionPagerTitleView.setNormalColor(getResources().getColor(TAB_TEXT_COLOR_DEFAULT));//触摸与非触摸颜色
            colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(TAB_TEXT_COLOR));
            colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {//点击
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Selecting the page is enough; the ViewPagerHelper binding updates the tab
                    // colors and the indicator.
                    viewpagerInfos.setCurrentItem(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return colorTransitionPagerTitleView;
        }

    }

}
