/*
 * Runs the "my orders" screen: six order-status tabs, each an OrderFragment in a ViewPager, driven
 * by a MagicIndicator tab strip, plus an optional sign-in widget and analytics events. initView
 * builds the title bar, the pager adapter and the navigator; initData then reads intent extras,
 * fills the title lists and calls loadTabData, which creates the fragments and needs the objects
 * from initView to exist already. Tab changes update pageType and index and reset the shared
 * static paging fields. onRestart and onPause time how long the page stays visible and report it.
 */
package com.allerel.ajmall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.OrderFragmentAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.event.FinishOrderPagerEvent;
import com.allerel.ajmall.fragment.OrderFragment;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.indicators.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
@Route(path = "/ajmall/order_list")
public class OrderActivity extends BaseActivity {
    /**
     * Intent extra key for the tab to open first; values outside 0 to 5 fall back to 0 in
     * loadTabData.
     */
    public static final String PAGE_TYPE = "pageType";
    /**
     * Intent extra key passed unchanged to every OrderFragment as "pageWhich".
     */
    public static final String PAGE_WHICH = "pageWhich";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    ViewPager viewpagerInfos;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_sign_in_en)
    ImageView iv_sign_in_en;
    @BindView(R.id.iv_sign_in_ar)
    ImageView iv_sign_in_ar;

    /**
     * Pager adapter built in initView over listFragment and listTitle; it is attached to the
     * ViewPager only after loadTabData has filled listFragment.
     */
    private OrderFragmentAdapter pageAdapter;

    /**
     * Fragments, titles, Chinese labels and mStatusList are matched by position, so index i in
     * each refers to the same tab.
     */
    private List<Fragment> listFragment = new ArrayList();
    private List<Integer> listTitle = new ArrayList<>();
    private List<String> listTitleStr = new ArrayList<>();
    private CommonNavigator commonNavigator;
    /**
     * Tab-strip adapter; its item count comes from listTitle, so it must be notified after
     * initData fills that list.
     */
    private MyApdater myApdater;

    //当前选中的tab下标(0~5)
    private int pageType = 0;
    /**
     * Both source strings are set to "" rather than null when the intent lacks them, before being
     * handed to the fragments.
     */
    private int pageWhich;
    private String sourceParam;
    private String sourceScene;
    //各tab对应的订单状态
    private String[] mStatusList = {"400", "110", "120", "130", "140", "160"};
    /**
     * Last selected position, used only to pick the status code for the selection event.
     */
    private int index = 0;
    /**
     * Public static, so one value is shared by every instance and readable from other classes;
     * reset to false and 1 on each tab change and read in onPause.
     */
    public static boolean is_new_Refresh = false;
    public static int pageNumber = 1;
    /**
     * Start of the current visible period in milliseconds, reset in initView, onRestart and on
     * each tab change.
     */
    private long startTimeExposeTrack = 0;

    /**
     * Reports a page event under the fixed page id "1460" and page name "my-orders".
     */
    private void doPointForPager(String action_id) {
        PointUtils.loadInPagerInfos(context, action_id, "1460", "my-orders");
    }

    /**
     * Same as the one-argument form, but also sends an extra parameter string, here a JSON object
     * with the tab's status code.
     */
    private void doPointForPager(String action_id, String action) {
        PointUtils.loadInPagerInfosWithParam(context, action_id, "1460", "my-orders", action);
    }

    /**
     * Builds one OrderFragment per title, then wires the pager to the adapter and the tab strip;
     * listTitle must be filled first, and mStatusList must be at least as long.
     */
    private void loadTabData() {
        for (int i = 0; i < listTitle.size(); i++) {
            Fragment orderFragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            bundle.putInt("pageWhich", pageWhich);
            bundle.putString("order_type", mStatusList[i]);
            bundle.putString("order_type_cn", listTitleStr.get(i));
            orderFragment.setArguments(bundle);
            listFragment.add(orderFragment);
        }
        // The navigator was created in adjust mode in initView; turning it off here, before the
        // refresh, lets the titles keep their own widths instead of being stretched to fill the
        // strip.
        commonNavigator.setAdjustMode(false);
        viewpagerInfos.setAdapter(pageAdapter);
        // The strip's adapter is notified only now, because listTitle was empty when it was
        // attached.
        myApdater.notifyDataSetChanged();
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        // Clamps the requested tab: an extra of 7 or -1 opens tab 0 ("400").
        if (pageType < 0 || pageType > 5)
            pageType = 0;
        viewpagerInfos.setCurrentItem(pageType);
        viewpagerInfos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                pageType = position;
                //埋点:我的订单列表...
                is_new_Refresh = false;
                pageNumber = 1;
                startTimeExposeTrack = System.currentTimeMillis();
                JSONObject object = new JSONObject();
                object.put("statuslist", mStatusList[index]);
                doPointForPager("0020004", object.toString());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPager(FinishOrderPagerEvent event) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 for a missing key, so without extras the first tab opens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageType = bundle.getInt(PAGE_TYPE);
            pageWhich = bundle.getInt(PAGE_WHICH);
            sourceParam = bundle.getString("sourceParam");
            if (sourceParam == null) sourceParam = "";
            sourceScene = bundle.getString("sourceScene");
            if (sourceScene == null) sourceScene = "";
        }
        // Adding six titles fixes six tabs, matching the six status codes.
        listTitle.add(R.string.select_all_text);
        listTitle.add(R.string.unpaid_text);
        listTitle.add(R.string.pending_text);
        listTitle.add(R.string.preparing_text);
        listTitle.add(R.string.shipped_text);
        listTitle.add(R.string.closed_text);

        listTitleStr.add("全部");
        listTitleStr.add("未支付");
        listTitleStr.add("待确认");
        listTitleStr.add("备货中");
        listTitleStr.add("已发送");
        listTitleStr.add("评价");

        loadTabData();
        // The sign-in widget appears only when MainActivity reports no unpaid order and has a
        // floating-window action; Arabic locales get the Arabic animation, others the English one,
        // and the unused view is hidden.
        if (!MainActivity.isHasOrderNotPay && MainActivity.floatingWindowAction != null) {
            if (OtherUtils.isArabic(context)) {
                iv_sign_in_ar.setVisibility(View.VISIBLE);
                iv_sign_in_en.setVisibility(View.GONE);
                ImageUtils.loadGifImageLocal(context, R.mipmap.sign_in_ar, iv_sign_in_ar);
            } else {
                iv_sign_in_en.setVisibility(View.VISIBLE);
                iv_sign_in_ar.setVisibility(View.GONE);
                ImageUtils.loadGifImageLocal(context, R.mipmap.sign_in_en, iv_sign_in_en);
            }
        } else {
            iv_sign_in_ar.setVisibility(View.GONE);
            iv_sign_in_en.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Both sign-in images do the same thing: report a tap event, then open MainActivity's
        // floating-window action.
        iv_sign_in_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.SIGNED_WIDGET_TAP, null);
                AdverUtils.toAdverForObj(context, MainActivity.floatingWindowAction);
            }
        });
        iv_sign_in_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.SIGNED_WIDGET_TAP, null);
                AdverUtils.toAdverForObj(context, MainActivity.floatingWindowAction);
            }
        });
    }

    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        viewTitle.setTitle(R.string.my_order_text);
        viewTitle.showBackBtn(true);
        // The back button reports event 0020012 before closing.
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //0020012返回
                //埋点
                doPointForPager("0020012");
                finish();
            }
        });
        pageAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle);

        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        myApdater = new MyApdater();
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
    }

    @Override
    public void onPause() {
        // Reports visible time in whole seconds, plus the current page number and refresh flag;
        // e.g. 2500 ms gives "2". Any exception while reading the page entry or sending is printed
        // and not rethrown, so pausing continues.
        super.onPause();
        try {
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + OrderActivity.pageNumber + "," + OrderActivity.is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000, "" + OrderActivity.pageNumber, OrderActivity.is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startTimeExposeTrack = System.currentTimeMillis();
        BaseParamsBean baseParamsBean = new BaseParamsBean();
        baseParamsBean.setSourcePageCN("我的订单列表");
        baseParamsBean.setSourcePage("my-orders");
        MyApp.getListParams().put("current_page_key", baseParamsBean);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen starts, it sends the page-view event to both analytics paths.
        OtherUtils.doPointForGoogle(context, "order_pager");
        //埋点:我的订单列表...
        doPointForPager("0020001");
    }

    /**
     * Supplies the tab titles and the underline indicator for the navigator.
     */
    class MyApdater extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // Returns 0 while listTitle is null.
            return listTitle == null ? 0 : listTitle.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // The underline is as wide as the title text and 6 units high.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            //需要指示器颜色
            indicator.setColors(getResources().getColor(R.color.black_333333));
            indicator.setLineHeight(6);
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            simplePagerTitleView.setMinScale(0.9f);
            simplePagerTitleView.setText(listTitle.get(position));
            simplePagerTitleView.setTextSize(15);
            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_858585));
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black_333333));
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject object = new JSONObject();
                    object.put("statuslist", mStatusList[position]);
                    doPointForPager("0020003", object.toString()); //切换订单pager
                    viewpagerInfos.setCurrentItem(position);
                    pageType = position;
                }
            });
            return simplePagerTitleView;
        }
    }

}
