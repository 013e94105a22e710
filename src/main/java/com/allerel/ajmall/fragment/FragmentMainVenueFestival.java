/*
 * Shows a promotional venue page as two lists: server-defined modules above a tab strip, and a
 * two-column goods grid below that loads more pages on demand. getDataForActivity fetches the
 * venue by uniqueId, applies the returned background colour to the containers, builds one vlayout
 * adapter per recognised module while adding up their estimated heights in recyclerviewHeight,
 * builds the tab strip, and then calls getDataForCommend for the first tab. getDataForCommend
 * fetches one page of goods for pageId and pageNumber, appends it to goodsList, and pads the page
 * when the span total is odd. Pull-to-refresh resets the paging state and reruns the whole chain,
 * while tab clicks and load-more rerun only the goods request. The lifecycle and hidden-state
 * callbacks time how long the page is visible and send that time, with the number of loaded pages,
 * to SensorsDataAPITools.
 */
package com.allerel.ajmall.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.MainVenueGoodsAdapter;
import com.allerel.ajmall.adapter.MainVenueHeadAdapter;
import com.allerel.ajmall.adapter.MainVenueHorizontalAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.MainVenueActivitysBean;
import com.allerel.ajmall.bean.MainVenueTabBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration10;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Several paths share the paging state (pageId, pageNumber, goodsList): the goods request, the tab
 * click handlers and the load-more listener. Each venue response rebuilds the module and tab state
 * from scratch.
 */
@SuppressLint("NewApi")
public class FragmentMainVenueFestival extends BaseFragment {
    /**
     * The modules list has no wrap-content sizing of its own here: its height is set explicitly
     * from recyclerviewHeight once the venue response has built the adapters.
     */
    @BindView(R.id.rv_activity)
    RecyclerView rv_activity;
    /**
     * Goods grid bound to goodsList through fallGoodsAdapter, two items per row.
     */
    @BindView(R.id.rv_fall)
    RecyclerView rv_fall;
    /**
     * This layout is used only for pull-to-refresh. Paging is driven by fallGoodsAdapter's
     * load-more listener on rv_fall.
     */
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_topPic)
    ImageView iv_topPic;
    @BindView(R.id.hsv_root)
    HorizontalScrollView hsv_root;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Shown only after a goods response with the success code. Hidden on a goods error or any
     * other code.
     */
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    /**
     * Holds one inflated view per tab. Each venue response that carries tabs empties it before
     * adding the new views.
     */
    @BindView(R.id.ll_tab_info)
    LinearLayout ll_tab_info;
    /**
     * Set in initView and used as the width base for the header height and the categoryTop image
     * height.
     */
    private int screenWidth;
    /**
     * Becomes true only when the "isFrom" argument equals "home". It is passed on to
     * MainVenueHeadAdapter.
     */
    private boolean isFromHome ;
    private LayoutInflater mInflater;
    /**
     * One adapter for the header and one for each recognised module, in server order. It is
     * cleared and refilled on every successful venue response and then handed to delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private MainVenueGoodsAdapter fallGoodsAdapter;
    /**
     * Running pixel total of the estimated module heights. Only pull-to-refresh sets it back to 0
     * before a venue request adds to it again.
     */
    private int recyclerviewHeight = 0;
    /**
     * The next goods page to request. Refresh and tab switches reset it to 1, and it only
     * increases after a non-empty page, so pageNumber - 1 is the number of pages loaded since the
     * last reset.
     */
    private int pageNumber = 1;
    /**
     * The same list instance fallGoodsAdapter displays. It is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<GoodsListParentBean> goodsList = new ArrayList<>();
    private List<MainVenueActivitysBean> mainVenueActivitysBeanList = new ArrayList<>();
    /**
     * Set to the first tab's pageId by each venue response that has tabs, and to a clicked tab's
     * pageId on a switch. Goods responses compare against it to drop pages fetched for an earlier
     * tab.
     */
    private String pageId = ""; //tab栏id
    private String uniqueId = ""; //主会场id

    /**
     * Used until a venue response replaces it with the server's backGroundColor. Adapters built in
     * that response receive the new value.
     */
    private String backgroundColor = "#5B0012";
    /**
     * tvList, viewLineList and ivList are parallel lists indexed by tab position. They are cleared
     * together with ll_tab_info, so index i always refers to the i-th tab of the latest response.
     */
    private List<TextView> tvList = new ArrayList<>();
    private List<View> viewLineList = new ArrayList<>();
    private List<ImageView> ivList = new ArrayList<>();
    /**
     * Start of the current visible period, in milliseconds. Exposure reports send the elapsed
     * whole seconds since this time.
     */
    private long startTimeExposeTrack = 0;
    /**
     * Only a load-more request sets this to true, and nothing in this class sets it back to false.
     * It is reported with each page exposure.
     */
    private boolean is_new_Refresh = false;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_venue, container, false);
    }

    @Override
    protected void initData() {
        // An absent argument bundle keeps uniqueId as "" and isFromHome as false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("uniqueId") != null) {
                uniqueId = bundle.getString("uniqueId");
            }
            if (bundle.getString("isFrom") != null && bundle.getString("isFrom").equals("home")) {
                isFromHome = true;
            }
        }
        // The response handler reads adapters, mInflater, screenWidth and delegateAdapter, all of
        // which initView sets.
        getDataForActivity();
    }

    @Override
    protected void initView(View view) {
        // Starts the first visible period at view creation. onResume and onHiddenChanged(false)
        // restart it later.
        startTimeExposeTrack = System.currentTimeMillis();
        // Turns off SmartRefreshLayout's own load-more, so the adapter's listener below is the
        // only source of next-page requests.
        srView.setEnableLoadMore(false);
        mInflater = LayoutInflater.from(activity);
        screenWidth = OtherUtils.getScreenWidth(activity);

        adapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(activity);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rv_activity.setLayoutManager(layoutManager);
        rv_activity.setAdapter(delegateAdapter);

        // Checking the decoration count keeps repeated runs on the same RecyclerView from stacking
        // spacing decorations.
        if (rv_fall.getItemDecorationCount() == 0) {
            rv_fall.setLayoutManager(new GridLayoutManager(activity, 2));
            rv_fall.addItemDecoration(new GridSpacingItemDecoration10(15));
        }
        // Passing goodsList itself means later in-place changes to the list only need a notify
        // call.
        fallGoodsAdapter = new MainVenueGoodsAdapter(activity,goodsList);
        rv_fall.setAdapter(fallGoodsAdapter);
        fallGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks that the user has paged beyond the first page. getDataForCommend then
                // requests the current pageNumber, which the last successful page has already
                // advanced.
                is_new_Refresh = true;
                getDataForCommend();
            }
        }, rv_fall);
    }

    @Override
    protected void onLazyLoad() {
        // Registers scroll-based exposure tracking for goods in the grid. The callbacks report the
        // goodsList entry at the first visible position when an item enters or leaves the view.
        OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(rv_fall);
        onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int firstVisiblePosItem, int lastVisiblePosItem, int visibleItemCount) {
                // An exception here, for example from an index outside goodsList or from the
                // current page key lookup, only prints a stack trace and skips that report.
                try {
                    LogUtils.e("zhang", "进入Enter：" + goodsList.get(firstVisiblePosItem).getData().getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsList.get(firstVisiblePosItem).getData(), "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int firstVisiblePosItem, int lastVisiblePosItem, int visibleItemCount) {
                try {
                    LogUtils.e("zhang", "退出Exit ：" + goodsList.get(firstVisiblePosItem).getData().getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(goodsList.get(firstVisiblePosItem).getData(), GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and the height total before the venue request, because that
                // request adds module heights onto recyclerviewHeight and its goods request must
                // start again at page 1.
                pageNumber = 1;
                recyclerviewHeight = 0;
                // Both the delegate adapter and the local list are emptied, so the response can
                // append a fresh set without keeping old modules.
                delegateAdapter.clear();
                adapters.clear();
                getDataForActivity();
            }
        });
    }

    private void getDataForCommend() {
        // Captures the tab this request belongs to, so that onResponse can tell whether the user
        // has since switched tabs.
        final String requestPageId = pageId;
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_MAINVENUE_ITEM);
        getBuilder.headers(OtherUtils.getHeaderParams(activity)).addParams("pageId",pageId).addParams("uniqueId",uniqueId)
                .addParams("pageNumber", pageNumber + "").build()
        .execute(new BeanCallback(activity) {
            // Sum of the spans on this page. Each call creates a new callback, so the sum starts
            // at 0 for every request.
            private int spanNum ;

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) activity);
                // Puts the grid's load-more footer into its failed state instead of leaving it
                // loading.
                fallGoodsAdapter.loadMoreFail();
                // Returns early when srView is null, so no further view is touched after the
                // bindings are gone.
                if (srView == null) return;
                srView.finishRefresh();
                srView.finishLoadMore();
                ll_tab.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // A response for a tab that is no longer selected is ignored.
                if (!TextUtils.equals(requestPageId, pageId)) return;
                LoadingDialog.dismiss((Activity) activity);
                // Ends the load-more state before parsing, so the footer is released even when the
                // body is empty or carries an error code.
                fallGoodsAdapter.loadMoreComplete();
                if (srView == null) return;
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseString);
                String status = jsonObject.getString("code");
                // Only the code "000000" is treated as success. Any other code hides the tab strip
                // and leaves goodsList unchanged.
                if (status.equals("000000")) {
                    ll_tab.setVisibility(View.VISIBLE);
                    HostActivitysBean data = JSON.parseObject(jsonObject.getJSONObject("data").toString(), HostActivitysBean.class);
                    // Page 1 replaces the list, which covers both refresh and tab switches. Later
                    // pages append.
                    if (pageNumber == 1) {
                        goodsList.clear();
                    }
                    if (data.getItemList().size() != 0) {
                        List<GoodsListParentBean> itemList = data.getItemList();
                        //每行两列，每次加载一页数据必须保证每页都能显示为偶数个，如果某一个数据的span不为空，span总和要为偶数，如果当前页面某
                        //一个数据span为空，span+1；
                        goodsList.addAll(itemList);

                        // A span of "" counts as 1. Example: spans "2", "", "1" add up to 4, which
                        // is even, so no padding is added.
                        for (int i = 0; i < itemList.size(); i++) {
                            String span = itemList.get(i).getData().getSpan();
                            if (!span.equals("")) {
                                spanNum= spanNum + Integer.parseInt(span);
                            } else {
                                spanNum = spanNum + 1;
                            }
                        }
                        // For an odd sum, rest is 1, so lastNum is 1. The loop then appends one
                        // extra copy of the first item on this page whose span is empty.
                        // Example: spans "1", "1", "" sum to 3, so the third item is added again
                        // and goodsList gets one more entry than the server sent.
                        int rest = spanNum%2; //剩余
                        if (rest != 0){
                            int lastNum = 2-rest;
                            // Only items whose span is "" can be duplicated. Example: spans "1"
                            // and "2" add up to 3, but no item has an empty span, so the loop adds
                            // nothing and the page stays odd.
                            for (int i = 0; i < itemList.size(); i++) {
                                if (lastNum == 0){
                                    break;
                                }
                                if (!itemList.get(i).getData().getSpan().equals("")){
                                    continue;
                                }else {
                                    goodsList.add(itemList.get(i));
                                    lastNum -= 1;
                                }
                            }
                        }

                        fallGoodsAdapter.notifyDataSetChanged();
                        // Advances only after a non-empty page, so a failed or empty request asks
                        // for the same page number again next time.
                        pageNumber++;
                    } else {
                        fallGoodsAdapter.notifyDataSetChanged();
                        // An empty page tells the adapter that no more data exists, which stops
                        // further load-more callbacks for this list.
                        fallGoodsAdapter.loadMoreEnd();
                    }
                } else {
                    ll_tab.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取首页个大活动的数据
     */
    private void getDataForActivity(){
        // Loads the whole venue: header image, modules, tabs and colours. Its success path ends by
        // requesting the first goods page for the selected tab.
        LoadingDialog.showDialog(getActivity());
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_MAINVENUE_INDEX).tag(activity);
        getBuilder.headers(OtherUtils.getHeaderParams(activity));
        getBuilder.addParams("uniqueId",uniqueId).build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) activity);
                if (srView == null) return;
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // Makes srView visible on any response, even one that then fails the code check,
                // so the loading state ends either way.
                if (srView != null) {
                    srView.finishRefresh();
                    srView.finishLoadMore();
                    srView.setVisibility(View.VISIBLE);
                }
                LoadingDialog.dismiss((Activity) activity);
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseString);
                String status = jsonObject.getString("code");
                if (status.equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String topPic = data.getString("topPic");
                    String topScale = data.getString("topScale");
                    // Overwritten before the modules are built, so every container and adapter
                    // below uses the server colour rather than the default.
                    backgroundColor = data.getString("backGroundColor");
                    String recommendPic = data.getString("recommendPic");
                    String recommendScale = data.getString("recommendScale");
                    llRoot.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    ll_tab.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    rv_fall.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    ll_tab_info.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    JSONArray modules = data.getJSONArray("modules");//活动栏数据
                    JSONArray tabs = data.getJSONArray("tabs"); //tab栏数据
                    // Both lists are emptied before rebuilding, so a repeated venue response does
                    // not duplicate modules in the local lists.
                    mainVenueActivitysBeanList.clear();

                    adapters.clear();
                    //添加首页顶部图片
                    if (!TextUtils.isEmpty(topPic)) {
                        // Header height comes from the screen width and the topScale string
                        // through getRatioHeight. It is the first item in adapters, so it always
                        // sits above the modules.
                        int headHeight = OtherUtils.getRatioHeight(screenWidth, topScale);
                        recyclerviewHeight = recyclerviewHeight + headHeight;
                        BaseLayoutHelper headerLayoutHelper = new LinearLayoutHelper();
                        headerLayoutHelper.setItemCount(1);
                        MainVenueHeadAdapter headAdapter = new MainVenueHeadAdapter(activity, headerLayoutHelper, topPic, topScale, isFromHome);
                        adapters.add(headAdapter);
                    }

                    //添加顶部活动栏
                    List<MainVenueActivitysBean> mainVenueActivitysBeans = JSON.parseArray(modules.toString(), MainVenueActivitysBean.class);
                    List<MainVenueActivitysBean> allModules = mainVenueActivitysBeans;
                    // The loop bound is the size of mainVenueActivitysBeanList, which was cleared
                    // just before addAll, so it equals the number of parsed modules. A module
                    // whose type matches none of the checks below adds neither an adapter nor any
                    // height.
                    if (mainVenueActivitysBeans.size() != 0) {
                        mainVenueActivitysBeanList.addAll(mainVenueActivitysBeans);
                        for (int a = 0; a < mainVenueActivitysBeanList.size(); a++) {
                            if (allModules.get(a).getType().equals("promotion")) { //显示模块-促销商品
                                View itemView = mInflater.inflate(R.layout.main_venue_item_promotion, null);
                                // Each module gets its own one-item adapter and contributes an
                                // estimated height. For promotion, that is the value
                                // getViewWidthOrHeight gives for the inflated item layout plus
                                // DIMEN_40PX.
                                int promotionHeight = OtherUtils.getViewWidthOrHeight(itemView, true);
                                int activityWidth = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                recyclerviewHeight = recyclerviewHeight + promotionHeight + activityWidth;
                                List<MainVenueActivitysBean> recommendList = new ArrayList<>();
                                recommendList.add(allModules.get(a));
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter activitysAdapter = new MainVenueHorizontalAdapter(activity, linearLayoutHelper, recommendList, backgroundColor,true,a);
                                adapters.add(activitysAdapter);

                            }
                            if (allModules.get(a).getType().equals("coupon")) { //显示模块-优惠卷
                                View itemViewCoupon = mInflater.inflate(R.layout.main_venue_item_coupon, null);
                                int height_ten = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
                                // Coupon height is the item layout value plus DIMEN_20PX, and the
                                // loop then adds a further DIMEN_40PX, so it carries both
                                // spacings.
                                int couponHeight = OtherUtils.getViewWidthOrHeight(itemViewCoupon, true)+height_ten;
                                int activityWidth = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                recyclerviewHeight = recyclerviewHeight + couponHeight + activityWidth;
                                List<MainVenueActivitysBean> recommendList = new ArrayList<>();
                                recommendList.add(allModules.get(a));
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter activitysAdapter = new MainVenueHorizontalAdapter(activity, linearLayoutHelper, recommendList, backgroundColor,true,a);
                                adapters.add(activitysAdapter);

                            }
                            if (allModules.get(a).getType().equals("freeGift")) { //显示模块--赠品
                                View titleView1 = mInflater.inflate(R.layout.main_venue_freegift_title, null);
                                int titleHeight1 = OtherUtils.getViewWidthOrHeight(titleView1, true);
                                View itemView1 = mInflater.inflate(R.layout.main_venue_item_freegift, null);
                                int freeHeight = OtherUtils.getViewWidthOrHeight(itemView1, true);
                                int height_ten = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
                                int height_five = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_10PX);
                                int rowCount = OtherUtils.groupCount(mainVenueActivitysBeans.get(a).getItems().size() , 3);
                                // Height added is title + item height × rowCount + rowCount × the
                                // DIMEN_10PX gap + the DIMEN_20PX bottom. rowCount is taken from
                                // groupCount on the item count.
                                recyclerviewHeight = (int) (recyclerviewHeight + titleHeight1 + freeHeight * rowCount + rowCount * height_five + height_ten);
                                List<MainVenueActivitysBean> recommendList = new ArrayList<>();
                                recommendList.add(allModules.get(a));
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter activitysAdapter = new MainVenueHorizontalAdapter(activity, linearLayoutHelper, recommendList, backgroundColor, true,a);
                                adapters.add(activitysAdapter);

                            }
                            if (allModules.get(a).getType().equals("flash")) { //显示模块（闪购）
                                View titleView = mInflater.inflate(R.layout.main_venue_flash_title, null);
                                int titleHeight = OtherUtils.getViewWidthOrHeight(titleView, true);
                                View itemViewFlash = mInflater.inflate(R.layout.main_venue_item_flash, null);
                                int flashHeight = OtherUtils.getViewWidthOrHeight(itemViewFlash, true);
                                int height_ten = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
                                int height_five = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_10PX);
                                int rowCount = OtherUtils.groupCount(mainVenueActivitysBeans.get(a).getItems().size(),3);
                                // Uses the same formula as freeGift: title, item height ×
                                // rowCount, a DIMEN_10PX gap per row, and a DIMEN_20PX bottom.
                                recyclerviewHeight = (int) (recyclerviewHeight + titleHeight + flashHeight * rowCount + rowCount * height_five + height_ten);
                                List<MainVenueActivitysBean> recommendList = new ArrayList<>();
                                recommendList.add(allModules.get(a));
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter activitysAdapter = new MainVenueHorizontalAdapter(activity, linearLayoutHelper, recommendList, backgroundColor,true,a);
                                adapters.add(activitysAdapter);

                            }
                            if (allModules.get(a).getType().equals("categoryTop")) { //显示模块-分类top推荐
                                int activityWidth = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
                                // The categoryTop height adds five parts: a DIMEN_20PX top, an
                                // image height from the screen width and the module's own
                                // topScale, the category row height × rowCount, a DIMEN_30PX gap
                                // per row, and a DIMEN_40PX bottom. rowCount is based on the
                                // categoryTops count, not on items.
                                int recommendHeight = OtherUtils.getRatioHeight(screenWidth, allModules.get(a).getTopScale());
                                int categoryHeight = OtherUtils.getViewWidthOrHeight(mInflater.inflate(R.layout.main_venue_item_category, null), true);
                                int bottomWidth = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                int height_five = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_30PX);
                                int rowCount = OtherUtils.groupCount(allModules.get(a).getCategoryTops().size(),3);
                                recyclerviewHeight = (int) (recyclerviewHeight + activityWidth + recommendHeight + (categoryHeight * rowCount) + (rowCount*height_five) + bottomWidth);
                                List<MainVenueActivitysBean> recommendList = new ArrayList<>();
                                recommendList.add(allModules.get(a));
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter activitysAdapter = new MainVenueHorizontalAdapter(activity, linearLayoutHelper, recommendList, backgroundColor,true,a);
                                adapters.add(activitysAdapter);

                            }
                            // lowPrice and cmsItem each add their own title height plus one
                            // promotion item height and DIMEN_40PX. Both reuse the
                            // main_venue_item_promotion layout for the estimate.
                            if (allModules.get(a).getType().equals("lowPrice")) { //显示模块-低价清仓
                                View titleView = mInflater.inflate(R.layout.main_venue_lowprice_title, null);
                                int titleHeight2 = OtherUtils.getViewWidthOrHeight(titleView, true);
                                View itemViewLow = mInflater.inflate(R.layout.main_venue_item_promotion, null);
                                int promotionHeight1 = OtherUtils.getViewWidthOrHeight(itemViewLow, true);
                                int activityWidth = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                recyclerviewHeight = recyclerviewHeight + titleHeight2 + promotionHeight1 + activityWidth;
                                List<MainVenueActivitysBean> recommendList = new ArrayList<>();
                                recommendList.add(allModules.get(a));
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter activitysAdapter = new MainVenueHorizontalAdapter(activity, linearLayoutHelper, recommendList, backgroundColor,true,a);
                                adapters.add(activitysAdapter);

                            }
                            if (allModules.get(a).getType().equals("cmsItem")) { //显示模块-热卖爆款
                                View titleView = mInflater.inflate(R.layout.main_venue_hot_promotion_title, null);
                                int titleHeight2 = OtherUtils.getViewWidthOrHeight(titleView, true);
                                View itemViewLow = mInflater.inflate(R.layout.main_venue_item_promotion, null);
                                int promotionHeight1 = OtherUtils.getViewWidthOrHeight(itemViewLow, true);
                                int activityWidth = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                recyclerviewHeight = recyclerviewHeight + titleHeight2 + promotionHeight1 + activityWidth;
                                List<MainVenueActivitysBean> recommendList = new ArrayList<>();
                                recommendList.add(allModules.get(a));
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter activitysAdapter = new MainVenueHorizontalAdapter(activity, linearLayoutHelper, recommendList, backgroundColor,true,a);
                                adapters.add(activitysAdapter);

                            }
                        }
                    }

                    //添加顶部tab栏数据
                    List<MainVenueTabBean> mainVenueTabBeans = JSON.parseArray(tabs.toString(), MainVenueTabBean.class);
                    List<MainVenueTabBean> allTabs = mainVenueTabBeans;
                    // Without tabs, the recommend picture and the tab row are left untouched and
                    // pageId keeps its previous value for the goods request below.
                    if (mainVenueTabBeans!=null && mainVenueTabBeans.size()>0){
                        if (!TextUtils.isEmpty(recommendPic)){
                            ViewGroup.LayoutParams layoutParams = iv_topPic.getLayoutParams();
                            // The picture's height comes from recommendScale against the full
                            // screen width, and its width is set to that screen width.
                            layoutParams.height = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(activity),recommendScale);
                            layoutParams.width = OtherUtils.getScreenWidth(activity);
                            iv_topPic.setLayoutParams(layoutParams);
                            ImageUtils.loadImage260x160(activity,recommendPic,iv_topPic);
                        }

                        tvList.clear();
                        ivList.clear();
                        viewLineList.clear();
                        ll_tab_info.removeAllViews();
                        // Selects the first tab before the loop highlights it, so the goods
                        // request at the end of this handler loads that tab.
                        pageId = mainVenueTabBeans.get(0).getPageId();
                        // In an Arabic locale the tab row is laid out right to left, so the first
                        // tab appears at the right edge.
                        if (OtherUtils.isArabic(activity)){
                            ll_tab_info.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                        } else {
                            ll_tab_info.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                        }
                        for (int i=0;i<allTabs.size();i++){
                            // Each tab gets a fixed width of 220 pixels and wraps its height.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(220, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            View view = mInflater.inflate(R.layout.main_venue_index_tab_item, null);
                            view.setLayoutParams(layoutParams);
                            view.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            ImageView iv_sort = view.findViewById(R.id.iv_sort);
                            View viewLine = view.findViewById(R.id.viewLine);
                            // A tab with a picture shows the image and hides its title. Its
                            // TextView is still added to tvList, so the click handler can recolour
                            // it by index.
                            if (TextUtils.isEmpty(allTabs.get(i).getPicUrl())){
                                tv_name.setVisibility(View.VISIBLE);
                                iv_sort.setVisibility(View.GONE);
                                tv_name.setText(allTabs.get(i).getTitle());
                            }else {
                                tv_name.setVisibility(View.GONE);
                                iv_sort.setVisibility(View.VISIBLE);
                                ImageUtils.loadGifImageCropCorners260_160(activity, allTabs.get(i).getPicUrl(),iv_sort);
                            }
                            // The initial highlight matches pageId, which was set to tab 0: yellow
                            // text and a visible underline. Every other tab gets white text and no
                            // underline.
                            if (i == 0){
                                viewLine.setVisibility(View.VISIBLE);
                                tv_name.setTextColor(activity.getResources().getColor(R.color.color_yellow_FFD589));
                            }else {
                                viewLine.setVisibility(View.GONE);
                                tv_name.setTextColor(activity.getResources().getColor(R.color.white));
                            }

                            // Copies i into a local so the click listener keeps this tab's
                            // position.
                            int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Moves the highlight to the clicked tab by walking the
                                    // parallel lists by position.
                                    for (int a = 0;a<viewLineList.size();a++){
                                        if (finalI == a){
                                            tvList.get(a).setTextColor(activity.getResources().getColor(R.color.color_yellow_FFD589));
                                            viewLineList.get(a).setVisibility(View.VISIBLE);
                                        }else {
                                            tvList.get(a).setTextColor(activity.getResources().getColor(R.color.white));
                                            viewLineList.get(a).setVisibility(View.GONE);
                                        }
                                    }

                                    // Clicking the tab that is already selected only recolours it.
                                    // A different tab resets paging to page 1 and fetches its
                                    // goods, so the response replaces goodsList.
                                    if (!pageId.equals(allTabs.get(finalI).getPageId())) {
                                        pageNumber = 1;
                                        pageId = allTabs.get(finalI).getPageId();
                                        LoadingDialog.showDialog(getActivity());
                                        getDataForCommend();
                                    }
                                }
                            });
                            ll_tab_info.addView(view);
                            tvList.add(tv_name);
                            ivList.add(iv_sort);
                            viewLineList.add(viewLine);
                        }

                    }

                    // Adds the rebuilt adapters in order: header first, then modules in server
                    // order. A goods request for pageId follows this setup.
                    delegateAdapter.addAdapters(adapters);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_activity.getLayoutParams();
                    // Applies the accumulated estimate as a fixed pixel height for the modules
                    // list. Example: a 300 px header plus one promotion module measuring 200 px
                    // with DIMEN_40PX at 20 px gives 520 px.
                    layoutParams.height = recyclerviewHeight;
                    rv_activity.setLayoutParams(layoutParams);
                    rv_activity.setBackgroundColor(OtherUtils.parseColor(backgroundColor));

                    //添加下方商品数据
                    getDataForCommend();
                }
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            try {
                LogUtils.e("首页-主会场", "不可见");
                LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + (pageNumber - 1) + "," + is_new_Refresh);
                // Duration is whole seconds. Example: 12,500 ms gives "12". The page count is
                // pageNumber - 1, so after two non-empty pages it sends "2".
                SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", (pageNumber - 1) + "", is_new_Refresh);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Writes this venue into the shared "current_page_key" entry, which the exposure
            // reports here and in the grid callbacks read back.
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("main-venue");
            baseParamsBean.setSourcePageCN("主会场");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
            startTimeExposeTrack = System.currentTimeMillis();
            LogUtils.e("首页-主会场", "可见");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any exception from the tab check, the page key lookup or the report is caught, so
            // only a stack trace is printed.
            if (! MainActivity.currentPageTab.equals("主会场")) return;
            LogUtils.e("首页-主会场", "不可见onPause");
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + (pageNumber - 1) + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", (pageNumber - 1) + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (! MainActivity.currentPageTab.equals("主会场")) return;
        BaseParamsBean baseParamsBean = new BaseParamsBean();
        baseParamsBean.setSourcePage("main-venue");
        baseParamsBean.setSourcePageCN("主会场");
        MyApp.getListParams().put("current_page_key", baseParamsBean);
        startTimeExposeTrack = System.currentTimeMillis();
        LogUtils.e("首页-主会场", "可见");
    }
}
