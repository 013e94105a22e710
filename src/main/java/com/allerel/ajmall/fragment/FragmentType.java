/*
 * Shows a category screen that loads the top-level categories from the server and pages through
 * one FragmentTypeChild per category in an RtlViewPager tied to a MagicIndicator tab strip.
 * initView builds the navigator adapter, the pager adapter and the click handlers over the shared
 * lists, which stay empty until getData's response fills listTitle and loadHeader derives tab
 * titles and child fragments from it. initData sizes or hides the status-bar spacer, then starts
 * the request, and onLazyLoad wires the search box. The lifecycle callbacks restart an exposure
 * timer when the page becomes visible and report the elapsed seconds when it is hidden or paused.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.adapter.CateFragmentAdapterNew;
import com.allerel.ajmall.adapter.IndexNavigatorAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.TypePageBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ScreenUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 类别-分类
 */
public class FragmentType extends BaseFragment {
    public static final String TYPE_PAGER = "type_pager";
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.rl_search_root)
    RelativeLayout rlSearchRoot;
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_go)
    Button btnGo;
    /**
     * Built over the same listFragment and listTitle instances, so the entries loadHeader appends
     * later are visible once it is set on the pager.
     */
    private CateFragmentAdapterNew cateFragmentAdapter;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    private CommonNavigator commonNavigator;
    private IndexNavigatorAdapter myApdater;
    /**
     * Filled by appending in onResponse; loadHeader walks it in order, adding one tab title and
     * one child fragment per entry, so a tab position indexes the matching category.
     */
    private List<TypePageBean.Category1ListBean> listTitle = new ArrayList<>();
    private List<String> listTab = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();
    private int type_page;

    /**
     * Time in milliseconds when the page last became visible; exposure is reported as whole
     * seconds, e.g. 12,500 ms elapsed gives 12.
     */
    private long startTimeExposeTrack = 0;
    /**
     * Sent with each exposure report; this code never changes it from 1, nor is_new_Refresh from
     * false.
     */
    private int pageNumber = 1;
    private boolean is_new_Refresh = false;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_type, null);
    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {

            // Only an "isFrom" of "home" keeps the spacer, sized to the status-bar height; missing
            // arguments or any other value hide it.
            if (bundle.getString("isFrom") != null && bundle.getString("isFrom").equals("home")) {
                ScreenUtils.setLayoutHeightStatusHeight(activity, view_status_bar);
            } else {
                view_status_bar.setVisibility(View.GONE);
            }
        } else {
            view_status_bar.setVisibility(View.GONE);
        }

        //判断包名
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            rlSearch.setBackgroundResource(R.drawable.rectangle_f9_8_ajbaby);
        }

        getData();
    }

    private void getData() {
        // Shown before the request and dismissed in both onError and onResponse, so each outcome
        // closes it.
        LoadingDialog.showDialog((Activity) activity);
        //分类信息加载
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_CATEGORY_NEW)
                .tag(activity)
                .headers(OtherUtils.getHeaderParams(activity))
                .params(OtherUtils.getCommonParams())
                .addParams("parentId", "")
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        LoadingDialog.dismiss((Activity) activity);
                        // A null view here means the bound views are gone by the time the callback
                        // runs, so the method returns without touching them.
                        if (rlNoData == null) {
                            return;
                        }
                        // Reveals the no-data view whose btnGo runs getData again.
                        rlNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Response response, int i) {
                        super.onResponse(response, i);
                        LoadingDialog.dismiss((Activity) activity);
                        if (rlNoData == null) {
                            return;
                        }
                        // Any response, even one with an empty body or a failure code, reveals the
                        // content and hides the no-data view.
                        rlRoot.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);

                        if (TextUtils.isEmpty(responseString)) {
                            return;
                        }

                        //处理业务
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        //判断是否成功
                        if (jsonObject.getString("code").equals("000000")) {
                            //处理业务
                            TypePageBean typePageBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), TypePageBean.class);
                            List<TypePageBean.Category1ListBean> category1List = typePageBean.getCategory1List();
                            if (category1List != null && category1List.size() > 0) {
                                // A single category needs no tab strip, so it is hidden; two or
                                // more show it.
                                if (category1List.size() == 1) {
                                    tabHost.setVisibility(View.GONE);
                                } else {
                                    tabHost.setVisibility(View.VISIBLE);
                                }
                                // Flags the first category, the page that loadHeader selects with
                                // setCurrentItem(0).
                                category1List.get(0).setFlag(1);
                                listTitle.addAll(category1List);
                                loadHeader();
                            }
                        }
                    }
                });
    }

    @Override
    public void initView(View rootView) {

        // Starts the exposure timer for the first display; onHiddenChanged and onResume restart it
        // later.
        startTimeExposeTrack = System.currentTimeMillis();

        Bundle bundle = getArguments();
        if (bundle != null) {
            type_page = bundle.getInt(TYPE_PAGER);
        }
        //谷歌数据统计：类目页曝光
        OtherUtils.doPointForGoogle(activity, "category_level_one");
        cateFragmentAdapter = new CateFragmentAdapterNew(getChildFragmentManager(), listFragment, listTitle);

        commonNavigator = new CommonNavigator(activity);
        tabHost.setNavigator(commonNavigator);
        myApdater = new IndexNavigatorAdapter(listTab, viewpagerInfos, 15);
        commonNavigator.setAdapter(myApdater);
        // Links the tab strip to the pager so swiping moves the indicator and tab clicks move the
        // pager.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        myApdater.setiCallBack(new IndexNavigatorAdapter.ICallBack() {
            @Override
            public void onClickIndex(int pos) {
                // pos is a tab index, which matches listTitle order; the category's name and id go
                // out as JSON with action code "6000002".
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("value", listTitle.get(pos).getName());
                jsonObject.put("id", listTitle.get(pos).getCategoryId());
                doPointForPager("6000002", jsonObject.toString());
            }
        });

        //初始数据加载失败
        if (!NetUtils.isConnected(activity)) {
            rlNoData.setVisibility(View.VISIBLE);
        }

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

    }

    //动态加载头部
    private void loadHeader() {
        // Adds a title and a child fragment per category; each child receives its category id
        // under "category_parent_id".
        for (int i = 0; i < listTitle.size(); i++) {
            TypePageBean.Category1ListBean category1ListBean = listTitle.get(i);
            listTab.add(category1ListBean.getName());
            Fragment fragment = new FragmentTypeChild();
            Bundle bundle = new Bundle();
            bundle.putString("category_parent_id", listTitle.get(i).getCategoryId());
            fragment.setArguments(bundle);
            listFragment.add(fragment);
        }
        // With four or fewer tabs the navigator spreads them evenly across the width; with five or
        // more they keep their own widths and scroll.
        if (listFragment.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        myApdater.notifyDataSetChanged();
        // The pager adapter is attached only now, after listFragment holds its pages, then the
        // first page is selected.
        viewpagerInfos.setAdapter(cateFragmentAdapter);
        viewpagerInfos.setCurrentItem(0);
    }

    /**
     * Both overloads report under page id "1760" and page "category"; this one sends no extra
     * data.
     */
    private void doPointForPager(String actionCode) {

        PointUtils.loadInPagerInfos(activity, actionCode, "1760", "category");
    }

    private void doPointForPager(String actionCode, String extData) {


        // extData is a JSON string, such as the category name and id from the tab click.
        PointUtils.loadInPagerInfosWithParam(activity, actionCode, "1760", "category", extData);
    }

    @Override
    protected void onLazyLoad() {

        // One search click sends three analytics events, then opens SearchActivity.
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //数据统计
                doPointForPager("6000008");
                //谷歌统计：搜索页
                OtherUtils.doPointForGoogle(activity, "category_search_pager");

                try {
                    org.json.JSONObject properties = new org.json.JSONObject();
                    properties.put("page_title", "分类页");
                    SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_BUTTON_CLICK, properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Set in the static field before opening, so the search screen can read which page
                // it was opened from.
                SearchActivity.from_page_title = "分类页";
                OtherUtils.openActivity(activity, SearchActivity.class, null);
            }
        });
    }

    //fragment隐藏/出现的时候调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, this page's parameters are stored in the app-wide map under
        // "current_page_key" and the timer restarts.
        if (!hidden) {
            //埋点相关参数 -- 类目页
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("category");
            baseParamsBean.setSourcePageCN("类目");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
            //页面曝光初始化
            startTimeExposeTrack = System.currentTimeMillis();
            LogUtils.e("首页-类目", "可见");
        } else {
            //页面曝光统计
            try {
                LogUtils.e("首页-类目", "不可见");
                // The page name is read back from the shared map, so whichever page last stored
                // "current_page_key" is the one reported; any exception, such as a missing entry,
                // is caught and printed.
                LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
                SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //页面不可见，比如手机息屏
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only reports when "类目" is the current tab; a hidden fragment pausing with the
            // activity sends nothing. The check sits inside the try, so a failure here is also
            // caught.
            if (!MainActivity.currentPageTab.equals("类目")) {
                return;
            }
            LogUtils.e("首页-类目", "不可见onPause");
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //从后台唤醒，fragment可见
    @Override
    public void onResume() {
        super.onResume();
        // Same tab check as onPause, so the timer restarts only when this page is the visible tab;
        // unlike onPause, this is outside any try.
        if (!MainActivity.currentPageTab.equals("类目")) {
            return;
        }
        //埋点相关参数 -- 类目页
        BaseParamsBean baseParamsBean = new BaseParamsBean();
        baseParamsBean.setSourcePage("category");
        baseParamsBean.setSourcePageCN("类目");
        MyApp.getListParams().put("current_page_key", baseParamsBean);
        //页面曝光初始化
        startTimeExposeTrack = System.currentTimeMillis();
        LogUtils.e("首页-类目", "可见");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports action "6000001" on every start, including each return from the background.
        doPointForPager("6000001");
    }


}
