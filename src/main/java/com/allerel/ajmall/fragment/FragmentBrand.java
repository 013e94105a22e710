/*
 * Shows one brand's goods in a pull-to-refresh list that loads the brand-item endpoint page by
 * page, and sends tracking events for clicks, item exposure and time on the page. initData reads
 * the brand id, source fields and list type from the arguments and requests the current page.
 * initView builds the adapter over goodsListBeans and wires pull-to-refresh, which restarts at
 * page 1, and load-more, which asks for the current pageNumber. Each matching response picks grid
 * or single-column layout the first time, appends the items and advances pageNumber when the page
 * is not empty. onStart, onResume and onPause share the page-entry object and the exposure timer.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 品牌商详tab
 */
public class FragmentBrand extends BaseFragment {

    /**
     * Argument keys read in initData: BRAND_ID and BRAND_TYPE hold strings, BRAND_COLL an int.
     */
    public static final String BRAND_ID = "brandId";
    public static final String BRAND_COLL = "brand_collection";
    public static final String BRAND_TYPE = "brand_type";
    @BindView(R.id.refreshLayout)
    PullToRefreshRecyclerView smartRefreshLayout;
    private HotGoodsAdapter2 hostBottomAdapter;
    /**
     * Taken from the pull-to-refresh wrapper in initView; its layout manager, decoration and
     * adapter are set later, by loadListStyle.
     */
    RecyclerView recyclerView;
    /**
     * Shared with the adapter; every position passed to the click, callback and exposure listeners
     * is used as an index into this list.
     */
    private List<GoodsListBean> goodsListBeans = new ArrayList<>();
    /**
     * Starts as "", but bundle.getString can put null here, and getData then sends no request.
     */
    private String brandId = "";
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Sent as the "type" request parameter and compared with "new" on click to choose new_in or
     * hot_sale tracking.
     */
    private String brandType;
    private JSONObject jsonObject;
    private int isCollection;

    /**
     * Start of the current visible period in milliseconds, set in initView and onResume and read
     * in onPause to report whole seconds on the page.
     */
    private long startTimeExposeTrack = 0;
    /**
     * Set by the first pull-to-refresh and not reset afterwards; reported in onPause.
     */
    private boolean is_new_Refresh = false;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brand_item, null);
    }

    @Override
    protected void initData() {
        // Without arguments no request is made and the list stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            brandId = bundle.getString(BRAND_ID);
            isCollection = bundle.getInt(BRAND_COLL);
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
            brandType = bundle.getString(BRAND_TYPE);
            getData();
        }
    }

    @Override
    protected void initView(View view) {
        startTimeExposeTrack = System.currentTimeMillis();
        smartRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//只允许下拉刷新
        recyclerView = smartRefreshLayout.getRefreshableView();
        hostBottomAdapter = new HotGoodsAdapter2(activity, goodsListBeans);
        // Load-more asks for pageNumber, which the last non-empty response has already advanced
        // past the pages shown.
        hostBottomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyclerView);
        smartRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to 1 makes the response clear the old items before adding the new
                // ones.
                pageNumber = 1;
                is_new_Refresh = true;
                getData();
            }
        });
        hostBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //品牌商商品跳转
                JSONObject goodsObject = new JSONObject();
                goodsObject.put("item_id", goodsListBeans.get(position).getItemUniqueId());
                if (brandType.equals("new")) {
                    goodsObject.put("follow_store_type", "new_in");
                } else {
                    goodsObject.put("follow_store_type", "hot_sale");
                }
                PointUtils.loadInPagerInfosWithParam(activity, "2000006", "1500", "product-details", goodsObject.toString());

                //品牌商详埋点,看哪个商品进入到详情
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", brandId);
                jsonObject.put("item_id", goodsListBeans.get(position).getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(activity, "0038006", "1550", "brand", jsonObject.toString());
                // Extras for the detail screen: the item id, its TRANS_DATA when extra info
                // exists, and the item's own source fields.
                Bundle itemBundle = new Bundle();
                itemBundle.putString("GOODS_ID", goodsListBeans.get(position).getItemUniqueId());
                if (goodsListBeans.get(position).getExtraInfo() != null) {
                    itemBundle.putString("TRANS_DATA", goodsListBeans.get(position).getExtraInfo().getTransData());
                }
                itemBundle.putString("sourceParam", goodsListBeans.get(position).getSourceParam());
                itemBundle.putString("sourceScene", goodsListBeans.get(position).getSourceScene());

                OtherUtils.openActivity(activity, GoodsDetailsActivity.class, itemBundle);
                //神策-商品点击
                try {
                    SensorsDataAPITools.goodsClick(activity, goodsListBeans.get(position), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        hostBottomAdapter.setiCallBack((position) -> {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", brandId);
            jsonObject.put("item_id", goodsListBeans.get(position).getItemUniqueId());
            PointUtils.loadInPagerInfosWithParam(activity, "0038007", "1550", "brand", jsonObject.toString());
        });

    }


    /**
     * isOld true means a two-column grid, false a single column; isLoad lets loadListStyle take
     * effect only once.
     */
    private boolean isOld = true;
    private boolean isLoad = true;


    /**
     * Next page to request; starts at 1, goes back to 1 on refresh and grows by one after each
     * non-empty matching response.
     */
    private int pageNumber = 1;

    /**
     * Only the first call does anything, so the style of the first successful response stays for
     * the fragment's life. Example: the first reply has list_style "r", giving a
     * LinearLayoutManager with SpaceItemDecoration3(24); a later "g" still updates isOld but not
     * the layout. A decoration is added only when none is present.
     */
    private void loadListStyle(boolean isOld) {
        if (isLoad) {
            if (isOld) {
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration2(2, 24));
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                }
            } else {
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration3(24));
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                }
            }
            hostBottomAdapter.openLoadAnimation();
            recyclerView.setAdapter(hostBottomAdapter);
            //这里对RecycleView的嵌套滑动事件进行设置
            recyclerView.setNestedScrollingEnabled(false);
            isLoad = false;
        }
    }

    /**
     * 获取品牌商详数据
     */
    private void getData() {
        if (brandId == null) return;
        // Captured so the callbacks know which page this request asked for even if pageNumber
        // changes before the reply arrives.
        final int requestPage = pageNumber;
        //得到品牌商商品列表
        ((GetBuilder) OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_BRAND_ITEM))
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("pageNumber", pageNumber + "")
                .tag(activity)
                .addParams("type", brandType)
                .addParams("brandId", brandId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Once the views are unbound there is no UI to update.
                        if (smartRefreshLayout == null) return;
                        // requestPage is the page this request asked for.
                        if (requestPage == 1) {
                            smartRefreshLayout.onRefreshComplete();
                        } else {
                            hostBottomAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (smartRefreshLayout == null) return;
                        // The matching spinner stops before the staleness check, so it also stops
                        // for replies that are then dropped.
                        if (requestPage == 1) {
                            smartRefreshLayout.onRefreshComplete();
                        } else {
                            hostBottomAdapter.loadMoreComplete();
                        }
                        // Drops stale replies. Example: page 3 is in flight, a refresh sets
                        // pageNumber to 1, and the late page 3 reply is ignored instead of being
                        // appended to the refreshed list.
                        if (requestPage != pageNumber) return;
                        // body comes from BeanCallback; an empty body leaves the list and
                        // pageNumber unchanged.
                        if (TextUtils.isEmpty(body)) return;
                        JSONObject jsonObject = JSON.parseObject(body);
                        String code = jsonObject.getString("code");
                        // Any other code leaves the list and pageNumber as they were.
                        if (code.equals("000000")) {
                            // On page 1 the old items are removed so a refresh replaces the list,
                            // and the load-more state is reset.
                            if (pageNumber == 1) {
                                hostBottomAdapter.loadMoreComplete();
                                goodsListBeans.clear();
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            // "g" selects the grid, "r" the single column; a missing or other
                            // value keeps the previous isOld.
                            String listStyle = data.getString("list_style");
                            if (!TextUtils.isEmpty(listStyle)) {
                                if ("g".equals(listStyle)) {
                                    isOld = true;
                                }
                                if ("r".equals(listStyle)) {
                                    isOld = false;
                                }
                            }
                            loadListStyle(isOld);
                            JSONArray jsonArray = data.getJSONArray("list");
                            List<GoodsListBean> hotSaleLists = JSON.parseArray(jsonArray.toString(), GoodsListBean.class);
                            // In single-column mode every new item is tagged with item type 1;
                            // grid items keep their parsed type.
                            for (int i = 0; i < hotSaleLists.size(); i++) {
                                if (!isOld) {
                                    hotSaleLists.get(i).setItemType(1);
                                }
                            }
                            goodsListBeans.addAll(hotSaleLists);
                            // Example: pages 1 and 2 return 20 items each, so pageNumber becomes
                            // 3; page 3 returns none, loadMoreEnd stops further load-more and
                            // pageNumber stays 3.
                            if (jsonArray.size() != 0) {
                                //刷新
                                hostBottomAdapter.notifyDataSetChanged();
                                pageNumber++;
                            } else {
                                hostBottomAdapter.notifyDataSetChanged();
                                hostBottomAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the ids the adapter collected together with the entry object from onStart, then
        // clears the set so the next pause reports only ids seen since.
        Set<String> listIds = hostBottomAdapter.getListIds();
        if (listIds != null && listIds.size() != 0) {
            String s = listIds.toString();
            OtherUtils.loadOutPagerInfos(activity, jsonObject, s);
            listIds.clear();
        }

        try {
            // Reports seconds since the last resume (integer division), the current pageNumber and
            // the refresh flag; any exception, such as a missing current_page_key entry, is caught
            // and printed.
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN()
                    + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer so each pause reports only the time since the latest resume.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        super.onStart();
        //页面进入的埋点
        jsonObject = OtherUtils.loadInPagerInfos("brand");
    }


    @Override
    protected void onLazyLoad() {
        //商品曝光埋点
        OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(recyclerView);
        onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {

            @Override
            public void onSelectEnterPosition(int position, int visibilityPercents, int centerVisibilityPercents) {
                try {
                    LogUtils.e("alex", "进入Enter：" + goodsListBeans.get(position).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsListBeans.get(position), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int position, int visibilityPercents, int centerVisibilityPercents) {
                try {
                    LogUtils.e("alex", "退出Exit ：" + goodsListBeans.get(position).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(goodsListBeans.get(position), GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
