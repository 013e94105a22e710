/*
 * Shows one home-page tab as a single RecyclerView built from stacked vlayout sub-adapters: server
 * "activity" modules come first, then a sticky sort bar, then one goods grid section per loaded
 * page. initData either parses module JSON from the arguments or calls getDataForActivity, and
 * loadActivity turns each module type into adapters before calling getDataForCommend for goods.
 * The goods callback uses the shared pageNumber, sortType and isFirstLoad state to decide whether
 * to build the sort bar, append a page or replace earlier pages. Pull refresh and
 * RefreshIndexPagerEvent clear that state and every adapter before starting again, and onPause
 * flushes exposure ids gathered by the adapters.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BottomTabAdapterForIndex;
import com.allerel.ajmall.adapter.HostActivitiesBannerAdapter;
import com.allerel.ajmall.adapter.HostActivitiesTitleAdapter;
import com.allerel.ajmall.adapter.HostActivitiesVideoAdapter;
import com.allerel.ajmall.adapter.HostActivitysAdapter2;
import com.allerel.ajmall.adapter.HostFlashAdapter;
import com.allerel.ajmall.adapter.HotGoodsForHostButtomAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.RefreActionBtnEvent;
import com.allerel.ajmall.event.RefreLastDataEvent;
import com.allerel.ajmall.event.RefreshIndexPagerEvent;
import com.allerel.ajmall.event.ToTopEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.DialogFirstInstallUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance shows the tab named by its pageId argument. itemCountSub and goodsIndex both
 * depend on the stacking order: module adapters first, then the sort bar, then the goods page
 * adapters.
 */
public class FragmentIndexChild extends BaseFragment {

    /**
     * Holds the last flash-sale adapter built by loadActivity. If a page has several flash
     * modules, only the last one is kept here, so onPause flushes exposure ids from that one
     * alone.
     */
    private HostFlashAdapter hostFlashAdapter;
    /**
     * Receives every ic-store module seen by loadActivity. Both refresh paths empty it before
     * reloading.
     */
    private List<HostActivitysBean> list_ic_store;
    /**
     * Adapter of the most recently loaded goods page. Every page adapter is also kept in
     * adaptersList.
     */
    private HotGoodsForHostButtomAdapter goods_adapter_item;
    /**
     * Module beans of the current page in server order. getDataForActivity clears it on a
     * successful response before loadActivity appends the new list, and the loop index into it
     * becomes the module order passed to adapters.
     */
    private List<HostActivitysBean> list_activitys;
    /**
     * Goods page adapters only, one per loaded page, in load order. A page-one reload after the
     * first load detaches all of them from delegateAdapter. onPause casts each entry to
     * HotGoodsForHostButtomAdapter, so nothing else may be added here.
     */
    private List<DelegateAdapter.Adapter> adaptersList;
    private DelegateAdapter delegateAdapter;

    /**
     * Flattened goods of every loaded page, padding duplicates included, in the same order as the
     * rendered goods cells. goodsIndex maps a list position into it for exposure tracking.
     */
    private List<GoodsListParentBean> goodsList;
    /**
     * Module adapters only, store and home-list title rows included, rebuilt on each module load.
     * The sort bar and the goods adapters go straight to delegateAdapter and are not kept here.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Next goods page to request, starting at 1. It advances only after a page that returned
     * items, and tab clicks, pull refresh and RefreshIndexPagerEvent put it back to 1.
     */
    private int pageNumber;
    /**
     * Copy of pageNumber taken as each goods request is built.
     */
    private int pageNumberTemp;
    /**
     * Sort value sent with goods requests. It starts empty, is set from the first tab's first
     * value when the sort bar is built, is replaced by tab clicks and is emptied again by pull
     * refresh.
     */
    private String sortType;

    @BindView(R.id.re_view)
    RecyclerView recyclerview;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;

    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Read from the HOMEPAGES argument. In right-to-left layouts a value of 1 makes initData fetch
     * modules even when pageId matches lastPageId.
     */
    private int homePagesType = 0;
    public static final String HOMEPAGES = "homePages";

    /**
     * Argument compared with pageId in right-to-left layouts; equal ids skip the initial module
     * fetch.
     */
    private String lastPageId = "";
    private String pageId = "";
    private String pageTitleCn = "";
    public static final String LAST_PAGE_ID = "lastPageId";
    public static final String PAGE_TITLE_CN = "pageTitleCN";
    public static final String PAGE_ID = "pageId";
    /**
     * Receives pageId only when it is non-empty. All later module and goods requests use this
     * value, and while it stays empty getDataForActivity returns at once and refreshPager does
     * nothing.
     */
    private String pageIdTemp = "";
    /**
     * True until the first goods page is attached. While true, a page-one response rebuilds
     * goodsList and the sort bar; once false, a page-one response swaps out the earlier goods
     * adapters instead. Pull refresh and refreshPager set it back to true.
     */
    private boolean isFirstLoad = true;

    /**
     * Item count taken right after the module adapters are attached, which is the adapter position
     * where the sort bar lands; tab clicks scroll back to it. For example, a banner row, a
     * home-list title and a four-item home-list grid give 6, so the bar is item 6.
     */
    private int itemCountSub;
    /**
     * Stays 0 here. It is used both as the sort bar's sticky offset and as the scroll offset on a
     * tab click, so the bar ends up at the very top.
     */
    private int tabOffSet;
    public static final String PAGER_INDEX = "pager_index";
    /**
     * Compared with RefreshIndexPagerEvent.getFlag so that only the matching tab instance reloads.
     */
    private int pagerIndex;
    public static final String PAGER_INFOS = "pager_infos";
    /**
     * Module JSON handed in through the arguments. When present in left-to-right layouts, it is
     * parsed directly instead of fetching modules.
     */
    private String pageInfos;
    /**
     * Makes refreshLastData act on only its first matching event.
     */
    private boolean isFirstRefresh;
    /**
     * Built in onStart and sent with every exposure id batch flushed in onPause.
     */
    private JSONObject jsonObject;
    private int isSetInfo;//首个分类组件是否已设置显示view all

    /**
     * Only the data lists and paging defaults are set up here. adapters and adaptersList are
     * created in initView, so onPause relies on the view having been created.
     */
    public FragmentIndexChild() {
        tabOffSet = 0;
        list_activitys = new ArrayList<>();
        list_ic_store = new ArrayList<>();

        goodsList = new ArrayList<>();
        pageNumber = 1;
        sortType = "";
        isFirstRefresh = true;


    }

    /**
     * Reads the tab's arguments and publishes the current page name for tracking, through
     * MyApp.getListParams and the static FragmentIndex.pagerTitleCurrent. It then picks how the
     * modules are loaded; nothing happens when there are no arguments.
     */
    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            homePagesType = bundle.getInt(HOMEPAGES);
            pagerIndex = bundle.getInt(PAGER_INDEX);
            pageInfos = bundle.getString(PAGER_INFOS);
            pageId = bundle.getString(PAGE_ID);
            lastPageId = bundle.getString(LAST_PAGE_ID);
            pageTitleCn = bundle.getString(PAGE_TITLE_CN);
            BaseParamsBean bean = new BaseParamsBean();
            bean.setSourcePage("home");
            bean.setSourcePageCN("首页-" + pageTitleCn);
            MyApp.getListParams().put("current_page_key", bean);
            FragmentIndex.pagerTitleCurrent = "首页-" + pageTitleCn;


            if (!TextUtils.isEmpty(pageId)) {
                pageIdTemp = pageId;
            }

            // In right-to-left layouts, modules are fetched when homePagesType is 1 or pageId
            // differs from lastPageId. For example, type 0 with both ids equal loads nothing here,
            // leaving refreshLastData or a refresh to load later.
            if (OtherUtils.isRtl(activity)) {
                if (homePagesType == 1) {
                    getDataForActivity(pageId);
                } else {
                    if (!pageId.equals(lastPageId)) {
                        getDataForActivity(pageId);
                    }
                }
            } else {

                // The loading dialog is dismissed right away because no request will finish and
                // dismiss it.
                if (!TextUtils.isEmpty(pageInfos)) {
                    LoadingDialog.dismiss((Activity) activity);
                    loadActivity(pageInfos);
                } else {
                    getDataForActivity(pageId);
                }
            }
        }


    }

    /**
     * Registration is guarded so a recreated view does not register twice; onDestroyView
     * unregisters. The refresh layout, virtual layout manager, shared view pool and an empty
     * delegate adapter are all set up here before any data arrives.
     */
    @Override
    protected void initView(View rootView) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        srView.setEnableLoadMore(true);

        layoutManager = new VirtualLayoutManager(activity);
        recyclerview.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerview.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled holders of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 20);

        // Sub-adapters are laid out in the order they are added, so modules, sort bar and goods
        // pages stack in that sequence.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        adapters = new LinkedList<>();
        adaptersList = new LinkedList<>();
        recyclerview.setAdapter(delegateAdapter);


    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_index_child, null);
    }

    //请求首页活动数据
    private void getDataForActivity(String pageIdTemp) {
        // Fetches the page's module list; an empty id makes this a no-op. Both outcomes dismiss
        // the loading dialog and end any refresh or load-more animation, and UI work stops when
        // srView is null. Nothing is parsed unless the response code is "000000".
        if (TextUtils.isEmpty(pageIdTemp))
            return;
        OkHttpUtils.get().url(ConstantUrl.URL_GET_HOME_NEW_ACTIVITY)
                .headers(OtherUtils.getHeaderParams(activity))
                .tag(activity)
                .addParams("pageId", pageIdTemp)
                .build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                LoadingDialog.dismiss((Activity) activity);
                if (srView == null) return;
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int i) {
                super.onResponse(response, i);
                LoadingDialog.dismiss((Activity) activity);
                if (srView == null) return;
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(response_result)) {
                    return;
                }
                JSONObject _obj = JSON.parseObject(response_result);
                String code = _obj.getString("code");
                if (code.equals("000000")) {

                    JSONObject _dataObj = _obj.getJSONObject("data");
                    JSONArray acs = _dataObj.getJSONArray("activities");
                    // A response without activities keeps the current modules and requests no
                    // goods.
                    if (acs == null) return;
                    // Both lists are cleared so loadActivity rebuilds the modules from scratch.
                    // delegateAdapter itself is cleared only by the refresh paths.
                    list_activitys.clear();
                    adapters.clear();

                    loadActivity(acs.toString());
                }
            }
        });

    }

    /**
     * Sends a page-behavior tracking event for behaviorId with the fixed values shown and source
     * "home".
     */
    private void doPointInfos(String behaviorId) {
        PointUtils.loadInPagerInfos(activity, behaviorId, "1520", "home");
    }


    /**
     * Parses the module JSON, patches some modules, turns each one into one or more adapters,
     * attaches them and then requests the first goods page. An empty module list skips straight to
     * the goods request.
     */
    private void loadActivity(String jarray) {
        List<HostActivitysBean> acs = JSON.parseArray(jarray, HostActivitysBean.class);
        if (acs.size() == 0) {
            getDataForCommend(pageIdTemp);
            return;
        }
        for (int i = 0; i < acs.size(); i++) {
            // A coupon module that has coupons and a has-untook flag of "0" gets an extra
            // placeholder coupon of itemType 2 appended to its own list.
            if (acs.get(i).getType().equals("coupon")) {
                List<PossibleCouponsBean> coupons = acs.get(i).getCoupons();
                if (coupons.size() != 0 && acs.get(i).getHasUntookCoupons().equals("0")) {
                    PossibleCouponsBean bean = new PossibleCouponsBean();
                    bean.setItemType(2);
                    coupons.add(bean);
                }
            }
            // Every category module gets an extra ItemsBeanX(2) appended to its items.
            if (acs.get(i).getType().equals("category")) {
                acs.get(i).getItems().add(new ItemsBeanX(2));
            }
            if (acs.get(i).getType().equals("ic-store")) {
                list_ic_store.add(acs.get(i));
            }
        }
        list_activitys.addAll(acs);

        // Reset on each build so that only the first category or special-category module of this
        // list gets the view-all flag.
        isSetInfo = 0;

        // Modules whose type matches none of the branches below get no adapter and are not shown.
        // The one-based index i+1 is the module order passed to some adapters; for example, the
        // third module reports "3".
        for (int i = 0; i < list_activitys.size(); i++) {

            if (list_activitys.get(i).getType().equals("category")
                    || list_activitys.get(i).getType().equals("special-category")
                    || list_activitys.get(i).getType().equals("gallary")
                    || list_activitys.get(i).getType().equals("newHot")
                    || list_activitys.get(i).getType().equals("seckilling")
                    || list_activitys.get(i).getType().equals("special-activity")
                    || list_activitys.get(i).getType().equals("special-store")
                    || list_activitys.get(i).getType().equals("home_category")
                    || list_activitys.get(i).getType().equals("menu")
                    || list_activitys.get(i).getType().equals("min-banner")
                    || list_activitys.get(i).getType().equals("one-to-many")
                    || list_activitys.get(i).getType().equals("coupon")
            ) {

                // These types share HostActivitysAdapter2, each wrapped in a one-item linear
                // helper so the whole module renders as a single row.
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(i));
                BaseLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                linearLayoutHelper.setItemCount(1);

                HostActivitysAdapter2 adapter2Adapter = new HostActivitysAdapter2(activity, linearLayoutHelper, list);
                adapter2Adapter.setWhichPager("home");
                adapter2Adapter.setPagerType(pageId);

                adapter2Adapter.setPagerTitle("首页-" + pageTitleCn);
                adapter2Adapter.setModuleOrder(String.valueOf(i + 1));

                // For modules [banner, special-category, category], the special-category gets the
                // view-all flag and the later category does not.
                if ((list_activitys.get(i).getType().equals("category")
                        || list_activitys.get(i).getType().equals("special-category"))
                        && isSetInfo == 0) {
                    list_activitys.get(i).setIsShowViewAll(1);
                    isSetInfo++;
                }

                adapters.add(adapter2Adapter);

            }

            // The field is reassigned for each flash module, and the module's activity id becomes
            // the adapter's base id.
            if (list_activitys.get(i).getType().equals("flash")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(i));
                BaseLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                linearLayoutHelper.setItemCount(1);

                hostFlashAdapter = new HostFlashAdapter(activity, linearLayoutHelper, list);
                hostFlashAdapter.setWhichPager("home");
                hostFlashAdapter.setPagerType(pageId);
                hostFlashAdapter.setPagerTitle("首页-" + pageTitleCn);
                hostFlashAdapter.setBaseId(list.get(0).getActivityId());
                adapters.add(hostFlashAdapter);

            }


            if (list_activitys.get(i).getType().equals("ic-store") || list_activitys.get(i).getType().equals("item-store")) {

                // A non-empty segment name adds a title row above the store module that sticks to
                // the top of the list once scrolled to.
                if (!TextUtils.isEmpty(list_activitys.get(i).getSegmentName())) {
                    StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
                    stickyLayoutHelper.setItemCount(1);
                    stickyLayoutHelper.setStickyStart(true);
                    stickyLayoutHelper.setOffset(0);

                    HostActivitysBean hostActivitysBean = new HostActivitysBean();
                    hostActivitysBean.setTitle(list_activitys.get(i).getSegmentName());
                    HostActivitiesTitleAdapter titleAdapter = new HostActivitiesTitleAdapter(activity, "ic-store", "", hostActivitysBean, stickyLayoutHelper);
                    titleAdapter.setPagerTitle("首页-" + pageTitleCn);
                    adapters.add(titleAdapter);
                }

                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(i));
                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                linearLayoutHelper.setItemCount(1);
                linearLayoutHelper.setDividerHeight(0);
                HostActivitysAdapter2 adapter2Adapter = new HostActivitysAdapter2(activity, linearLayoutHelper, list);
                adapter2Adapter.setWhichPager("home");
                adapter2Adapter.setPagerType(pageId);
                adapter2Adapter.setPagerTitle("首页-" + pageTitleCn);
                adapters.add(adapter2Adapter);
            }

            if (list_activitys.get(i).getType().equals("home-list")) {
                // Flag 0 means this bean has not yet had its title row added. Setting it to 1
                // stops the same bean object from getting a second title.
                if (list_activitys.get(i).getFlag() == 0) {
                    SingleLayoutHelper slh = new SingleLayoutHelper();
                    slh.setItemCount(1);

                    HostActivitysBean hostActivitysBean = new HostActivitysBean();
                    hostActivitysBean.setTitle(list_activitys.get(i).getTitle());
                    HostActivitiesTitleAdapter titleAdapter = new HostActivitiesTitleAdapter(activity, "", "", hostActivitysBean, slh);
                    adapters.add(titleAdapter);
                    list_activitys.get(i).setFlag(1);
                }


                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(i));
                // Two equal-weight columns, one cell per item, with 30 side margins, a 20 bottom
                // margin and 20 gaps in both directions.
                GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
                gridLayoutHelper1.setItemCount(list_activitys.get(i).getItems().size());
                gridLayoutHelper1.setMargin(30, 0, 30, 20);
                float[] weights = {50, 50};
                gridLayoutHelper1.setWeights(weights);
                gridLayoutHelper1.setVGap(20);
                gridLayoutHelper1.setHGap(20);
                HostActivitysAdapter2 adapterHomeList = new HostActivitysAdapter2(activity, gridLayoutHelper1, list);
                adapterHomeList.setWhichPager("home");
                adapterHomeList.setPagerType(pageId);
                adapters.add(adapterHomeList);


            }

            if (list_activitys.get(i).getType().equals("it-mix")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(i));
                // The cell count comes from activityViewList, not items, and no margins or gaps
                // are set.
                GridLayoutHelper itMix = new GridLayoutHelper(2);
                itMix.setItemCount(list_activitys.get(i).getActivityViewList().size());
                float[] floats = {50, 50};
                itMix.setWeights(floats);
                HostActivitysAdapter2 adapterItMix = new HostActivitysAdapter2(activity, itMix, list);
                adapterItMix.setWhichPager("home");
                adapterItMix.setPagerType(pageId);
                adapterItMix.setModuleOrder(String.valueOf(i + 1));
                adapters.add(adapterItMix);

            }

            if (list_activitys.get(i).getType().equals("it-split")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(i));
                // Same two-column layout as it-mix, but with 24 side margins, a 20 top margin and
                // only a horizontal gap.
                GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
                gridLayoutHelper1.setItemCount(list_activitys.get(i).getActivityViewList().size());
                gridLayoutHelper1.setMargin(24, 20, 24, 0);
                float[] weights = {50, 50};
                gridLayoutHelper1.setWeights(weights);
                gridLayoutHelper1.setHGap(20);
                HostActivitysAdapter2 adapterItSplit = new HostActivitysAdapter2(activity, gridLayoutHelper1, list);
                adapterItSplit.setWhichPager("home");
                adapterItSplit.setPagerType(pageId);
                adapterItSplit.setModuleOrder(String.valueOf(i + 1));
                adapters.add(adapterItSplit);
            }

            if (list_activitys.get(i).getType().equals("home-video")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(i));
                BaseLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                linearLayoutHelper.setItemCount(1);

                HostActivitiesVideoAdapter adapterHomeVideo = new HostActivitiesVideoAdapter(activity, linearLayoutHelper, list);
                adapterHomeVideo.setWhichPager("home");
                adapterHomeVideo.setPagerType(pageId);
                adapterHomeVideo.setPagerTitle("首页-" + pageTitleCn);
                adapters.add(adapterHomeVideo);

            }
            if (list_activitys.get(i).getType().equals("home-banner")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(i));
                BaseLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                linearLayoutHelper.setItemCount(1);

                HostActivitiesBannerAdapter adapter = new HostActivitiesBannerAdapter(activity, linearLayoutHelper, list);
                adapter.setPagerType(pageId);
                adapter.setPagerTitle("首页-" + pageTitleCn);
                adapter.setModuleOrder(String.valueOf(i + 1));
                adapters.add(adapter);
            }
        }

        // All module adapters are attached in one batch; the sort bar and goods adapters are
        // appended after them later.
        delegateAdapter.addAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();

        // Read right after attaching, so it counts module items only.
        itemCountSub = layoutManager.getItemCount();


        //用于更新商品列表
        getDataForCommend(pageIdTemp);


    }


    //商品列表数据请求
    private void getDataForCommend(final String _pageId) {
        // Requests one goods page for the current pageNumber and sortType. When the stored
        // time_dialog_buttom value equals the page number as text, e.g. "3" while page 3 is
        // requested, the home ad data is loaded too.
        String time_dialog = (String) SPUtils.get(activity, "time_dialog_buttom", "");
        if ((pageNumber + "").equals(time_dialog)) {
            loadAdverData();
        }


        doPointInfos("1000010");

        pageNumberTemp = pageNumber;
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_HOME_COMMEND)
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("pageId", _pageId)
                .addParams("sortType", sortType)
                .addParams("pageNumber", pageNumber + "");
        getBuilder.build().execute(new BeanCallback(activity) {
            // A fresh callback is created per request, so spanNum and itemList start empty for
            // every page.
            private int spanNum;
            private List<GoodsListParentBean> itemList = new ArrayList<>();

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                if (srView == null) return;
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int i) {
                super.onResponse(response, i);
                if (srView == null) return;
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(response_result)) {
                    return;
                }
                JSONObject _obj = JSON.parseObject(response_result);
                String code = _obj.getString("code");
                if (code.equals("000000")) {
                    final HostActivitysBean activitysBean = JSON.parseObject(_obj.getJSONObject("data").toString(), HostActivitysBean.class);
                    // Only a page-one response during a first load resets goodsList and builds the
                    // sort bar. Page one after a tab click keeps the existing bar.
                    if (pageNumber == 1) {
                        if (isFirstLoad) {//切换分类时 不再添加完成列表 更新即可
                            goodsList.clear();
                            itemList.clear();
                            final List<IndexTabParamsBean> list_tabs = activitysBean.getSortTypeList();


                            // The first tab's first value becomes the sort type used by later
                            // requests.
                            if (list_tabs != null && list_tabs.size() != 0) {
                                sortType = list_tabs.get(0).getVal().get(0) + "";

                                StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
                                stickyLayoutHelper.setItemCount(1);
                                stickyLayoutHelper.setStickyStart(true);
                                stickyLayoutHelper.setOffset(tabOffSet);
                                BottomTabAdapterForIndex bottomTabAdapterForIndex = new BottomTabAdapterForIndex(activity,
                                        stickyLayoutHelper, list_tabs);
                                // A tab click scrolls so the sort bar sits at itemCountSub with
                                // offset tabOffSet, resets paging and goodsList, stores the new
                                // sort and requests page one. isFirstLoad is false by then, so
                                // that response replaces the goods adapters instead of adding
                                // another bar.
                                bottomTabAdapterForIndex.setiCallBack(new BottomTabAdapterForIndex.ICallBack() {
                                    @Override
                                    public void onClick(String _sortType) {
                                        if (_sortType.equals("0")) {

                                        }
                                        // Tabs "9" and "1" also send their own tracking events.
                                        if (_sortType.equals("9")) {
                                            doPointInfos("1000007");
                                        }
                                        if (_sortType.equals("1")) {
                                            doPointInfos("1000008");
                                        }
                                        layoutManager.scrollToPositionWithOffset(itemCountSub, tabOffSet);
                                        pageNumber = 1;
                                        goodsList.clear();
                                        sortType = _sortType;
                                        getDataForCommend(pageIdTemp);
                                    }
                                });
                                delegateAdapter.addAdapter(bottomTabAdapterForIndex);
                            }
                        }
                    }
                    //增加商品列表数据
                    List<GoodsListParentBean> itemListTemp = activitysBean.getItemList();

                    // Holds every item of this page; padding duplicates may be appended after
                    // them.
                    itemList.addAll(itemListTemp);

                    //统计item的span总数
                    for (int i1 = 0; i1 < itemListTemp.size(); i1++) {
                        String span = itemListTemp.get(i1).getData().getSpan();
                        if (!span.equals("")) {
                            spanNum += Integer.parseInt(span);
                        } else {
                            spanNum++;
                        }
                    }
                    //不能被2整除时 补充span为空的item
                    int tempNum = spanNum % 2;
                    if (tempNum != 0) {
                        tempNum = 2 - tempNum;
                        for (int j = 0; j < itemListTemp.size(); j++) {
                            if (tempNum == 0) {
                                break;
                            }
                            GoodsListParentBean bean = itemListTemp.get(j);
                            if (bean.getData().getSpan().equals("")) {
                                itemList.add(bean);
                                tempNum--;
                            }
                        }
                    }


                    // goodsList grows in the same order as the rendered goods cells, which
                    // goodsIndex depends on.
                    if (null != itemList && itemList.size() > 0) {
                        goodsList.addAll(itemList);
                        LogUtils.e("zhang_list", goodsList.size() + "");
                    }
                    // Each page gets its own adapter and grid helper, so pages stack as separate
                    // sections.
                    goods_adapter_item = new HotGoodsForHostButtomAdapter(activity, getLayoutHelper(itemList), itemList);
                    goods_adapter_item.setPagerTitle("首页-" + pageTitleCn);
                    goods_adapter_item.setPagerType(_pageId);
                    goods_adapter_item.setSortType(sortType);

                    // During a first load the page is simply appended. Afterwards, a page-one
                    // response first detaches every earlier goods page, so a new sort does not
                    // leave old pages on screen.
                    if (isFirstLoad) {
                        delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), goods_adapter_item);
                        isFirstLoad = false;
                    } else {
                        if (pageNumber == 1) {
                            delegateAdapter.removeAdapters(adaptersList);
                            adaptersList.clear();
                        }
                        delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), goods_adapter_item);
                        delegateAdapter.notifyDataSetChanged();
                    }

                    // Every page adapter is recorded so later resets can remove it and onPause can
                    // flush its exposure ids.
                    adaptersList.add(goods_adapter_item);
                    FragmentIndex.pageNumber = pageNumber;
                    // An empty page leaves pageNumber unchanged, so the next load-more asks for
                    // the same page again.
                    if (itemList.size() != 0) {

                        pageNumber++;
                    }
                }
            }
        });

    }

    /**
     * Builds a two-column grid with one cell per goods entry, 30 gaps and 30/20 margins. The span
     * lookup receives a global position, so getStartPosition is subtracted to index this page's
     * list. Span "2" takes a full row; any other value takes a single column.
     */
    private GridLayoutHelper getLayoutHelper(final List<GoodsListParentBean> goods) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2, goods.size(), 30);
        gridLayoutHelper.setSpanCount(2);
        gridLayoutHelper.setMargin(30, 20, 30, 20);
        gridLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (goods.get(position - this.getStartPosition()).getData().getSpan().equals("2")) {
                    return 2;
                } else if (goods.get(position - this.getStartPosition()).getData().getSpan().equals("1")) {
                    return 1;
                }
                return 1;
            }
        });
        return gridLayoutHelper;
    }


    /**
     * Pairs with the registration in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the exposure ids gathered by the flash adapter, the module adapters and the goods page
     * adapters in batches, each with the jsonObject from onStart. Each set is cleared after
     * sending, so the next pause does not report the same ids again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (hostFlashAdapter != null) {

            HashSet<String> listIds = hostFlashAdapter.getListIds();
            if (listIds != null && listIds.size() != 0) {
                OtherUtils.loadOutPagerInfos(activity, jsonObject, listIds.toString());
                listIds.clear();
            }
        }

        for (int i = 0; i < adapters.size(); i++) {
            DelegateAdapter.Adapter adapter = adapters.get(i);
            // HostActivitysAdapter2 keeps two separate id sets, one for home-list cells and one
            // for the rest; both are flushed.
            if (adapter instanceof HostActivitysAdapter2) {
                HashSet<String> listIdsForHomeList = ((HostActivitysAdapter2) adapter).getListIdsForHomeList();
                if (listIdsForHomeList != null && listIdsForHomeList.size() != 0) {
                    OtherUtils.loadOutPagerInfos(activity, jsonObject, listIdsForHomeList.toString());
                    listIdsForHomeList.clear();
                }

                HashSet<String> listIds = ((HostActivitysAdapter2) adapter).getListIds();
                if (listIds != null && listIds.size() != 0) {
                    OtherUtils.loadOutPagerInfos(activity, jsonObject, listIds.toString());
                    listIds.clear();
                }

            }
        }


        for (int i = 0; i < adaptersList.size(); i++) {
            HashSet<String> listIds = ((HotGoodsForHostButtomAdapter) adaptersList.get(i)).getListIds();
            if (listIds != null && listIds.size() != 0) {
                OtherUtils.loadOutPagerInfos(activity, jsonObject, listIds.toString());
                listIds.clear();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on every start so the batches sent in onPause carry current page data.
        jsonObject = OtherUtils.loadInPagerInfos("home");


    }

    /**
     * Reloads the modules once, and only for the tab whose title matches the event's page title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLastData(RefreLastDataEvent event) {
        if (isFirstRefresh && pageTitleCn.equals(event.getPageTitle())) {
            isFirstRefresh = false;
            getDataForActivity(pageIdTemp);

        }
    }

    /**
     * Full reload for the tab whose pagerIndex matches the flag. Page adapters, the image memory
     * cache, recycled views and all adapters are dropped, then modules are fetched again, which
     * leads back to a first goods load. Unlike pull refresh, it keeps the current sortType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPager(RefreshIndexPagerEvent event) {
        if (pagerIndex == event.getFlag()) {
            if (!TextUtils.isEmpty(pageIdTemp)) {
                adaptersList.clear();
                isFirstLoad = true;
                pageNumber = 1;
                Glide.get(activity).clearMemory();
                recyclerview.getRecycledViewPool().clear();
                delegateAdapter.clear();
                adapters.clear();
                list_ic_store.clear();
                getDataForActivity(pageIdTemp);
            }
        }
    }

    /**
     * Runs on the main thread and jumps to the first item without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTop(ToTopEvent event) {
        recyclerview.scrollToPosition(0);
    }


    /**
     * Returns true only when at least one child is attached, the last visible position is the last
     * item and scrolling is idle. With 40 items, last visible 39 and an idle list it is true;
     * while the list is still flinging it is false.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == recyclerView.SCROLL_STATE_IDLE) {

            return true;
        } else {
            return false;
        }
    }


    // Goods adapters are the last ones added, so the goods section ends at the last item.
    private int goodsIndex(int position) {
        // Converts a global list position into a goodsList index. With 50 items and 20 goods,
        // position 30 maps to index 0 and position 49 to 19. Positions in the module area give
        // negative indexes, which the callers' try blocks absorb.
        return position - (delegateAdapter.getItemCount() - goodsList.size());
    }

    /**
     * Wires exposure tracking, load-more and pull refresh once the tab is first shown.
     */
    @Override
    protected void onLazyLoad() {
        OnItemEnterOrExitVisibleHelper itemVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        itemVisibleHelper.setRecyclerScrollListener(recyclerview);
        itemVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int position, int firstPosition, int lastPosition) {
                // Only goods of type "item" start an exposure track; sort-bar and module positions
                // fall outside goodsList.
                position = goodsIndex(position);
                try {
                    if (goodsList.get(position).getType().equals("item")) {
                        LogUtils.e("zhang", "进入Enter：" + goodsList.get(position).getData().getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                        SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsList.get(position).getData(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int position, int firstPosition, int lastPosition) {
                // The matching end track is sent with the scroll end reason when an item leaves
                // view.
                position = goodsIndex(position);
                try {
                    if (goodsList.get(position).getType().equals("item")) {
                        LogUtils.e("zhang", "退出Exit ：" + goodsList.get(position).getData().getItemUniqueId()
                                + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN()
                                + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                        SensorsDataAPITools.onGoodsDetailsEndExposeTrack(
                                goodsList.get(position).getData()
                                , GoodsExposeTrack.SCROLL.getEndReason(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        srView.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            // Load-more requests only after a non-empty page has moved pageNumber past 1, so it
            // cannot fire before the first goods page.
            if (pageNumber > 1) {
                getDataForCommend(pageIdTemp);
            }

        });

        // Resets paging, sort and all adapters, clears caches and refetches modules, which
        // rebuilds the sort bar and the first goods page. The FragmentIndex refresh flag and page
        // number are updated, and a RefreActionBtnEvent is posted.
        srView.setOnRefreshListener((RefreshLayout refreshLayout1) -> {
            EventBus.getDefault().post(new RefreActionBtnEvent());
            FragmentIndex.is_new_Refresh = true;
            FragmentIndex.pageNumber = 1;
            adaptersList.clear();
            isFirstLoad = true;
            pageNumber = 1;
            sortType = "";
            Glide.get(activity).clearMemory();
            recyclerview.getRecycledViewPool().clear();
            delegateAdapter.clear();
            adapters.clear();
            list_ic_store.clear();
            getDataForActivity(pageIdTemp);
        });


    }


    /**
     * 获取首页广告弹窗数据
     */
    private void loadAdverData() {
        // Asks for the home ad, sending the stored is_first_install value as isFirstSession.
        // Failures show nothing.
        OkHttpUtils.get().url(ConstantUrl.URL_Adver).headers(OtherUtils.getHeaderParams(activity))
                .addParams("isFirstSession", (String) SPUtils.get(activity, "is_first_install", ""))
                .addParams("page", "home")
                .build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
            }

            @Override

            public void onResponse(Response response, int i) {
                super.onResponse(response, i);
                if (TextUtils.isEmpty(response_result)) {
                    return;
                }
                JSONObject _obj = JSON.parseObject(response_result);
                String code = _obj.getString("code");
                if (code.equals("000000")) {
                    JSONObject data = _obj.getJSONObject("data");
                    if (null != data) {

                        AdvertHomeBean adver = JSON.parseObject(data.toString(), AdvertHomeBean.class);

                        ActionPagerBean action = adver.getAction();
                        AdvertHomeBean.CouponBeanNew coupon = adver.getCoupon();

                        // With a coupon, the value of the action's target_id param goes to the
                        // coupon dialog: the last one if repeated, empty if none. Without a
                        // coupon, the image ad dialog gets the image, id, scale and action.
                        if (coupon != null) {

                            List<ParamsBean> params = action.getParams();
                            String value = "";
                            for (int i1 = 0; i1 < params.size(); i1++) {
                                if (params.get(i1).getName().equals("target_id")) {
                                    value = params.get(i1).getValue();
                                }
                            }
                            DialogFirstInstallUtils.loadCouponDialog(activity, value, coupon, "home", adver.getAdId());
                        } else {
                            String adImage = adver.getAdImage();
                            String adId = adver.getAdId();
                            String bannerScale = adver.getBannerScale();
                            DialogFirstInstallUtils.loadAdvertDialog(activity, adImage, adId, bannerScale, adver.getAction(), "home");
                        }

                    }
                }
            }
        });
    }

}
