/*
 * Shows a two-column, paged grid of goods similar to one SKU, with a horizontal row of sort
 * options above it. initData reads the title and SKU from the intent extras and asks for the first
 * page. Pull-down, load-more and sort taps each set pageNumber or sortTypeStr and then call
 * getData, the only method that fills the grid and the sort row. getData and the listeners use the
 * adapters and recyclerView that initView creates, so initView has to have run first. Lifecycle
 * hooks send page-view points and an exposure-time event.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CateSortAdapter;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.bean.SimilarListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.HorizontalListView;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SimilarItemActivity extends BaseActivity {
    /**
     * Intent extra key for the title; initData hands its value to the title bar.
     */
    public static final String TITLE = "title";
    /**
     * Intent extra key for the SKU whose similar goods are listed; without it no request is ever
     * made.
     */
    public static final String BASE_ID = "skuUniqueId";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.hor_view)
    HorizontalListView horView;
    @BindView(R.id.refreshLayout)
    PullToRefreshRecyclerView refreshLayout;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.iv_layout_no_data_imageHint)
    ImageView ivLayoutNoDataImageHint;
    @BindView(R.id.tv_layout_no_data_textHint)
    TextView tvLayoutNoDataTextHint;
    /**
     * Stays empty until initData reads the extra; getData returns early while it is empty or null.
     */
    private String skuUniqueId = "";
    private HotGoodsAdapter2 categoryItemAdpater;
    private List<GoodsListBean> mItemList = new ArrayList<>();
    /**
     * Sent as sortType and empty until a sort option is tapped; after that it holds the key string
     * the sort adapter reports, such as "0", "1" or "9".
     */
    private String sortTypeStr = "";
    /**
     * Next page to request. It starts at 1 and goes up by one only after a non-empty page. It goes
     * back to 1 when the sort changes or the list is pulled down. A page-1 response replaces the
     * list; any later page is appended.
     */
    private int pageNumber = 1;
    private CateSortAdapter cateSortAdapter;
    /**
     * Shared with cateSortAdapter, which shows it in horView.
     */
    private List<IndexTabParamsBean> sortList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Start of the current visible period in milliseconds; initView and onRestart reset it, and
     * onPause reports the seconds since then.
     */
    private long startTimeExposeTrack = 0L;
    private boolean is_new_Refresh = false;

    /**
     * Records a point for this page with the given button code; the other three arguments are the
     * same on every call.
     */
    private void doPointForPager(String buttonCode) {
        PointUtils.loadInPagerInfos(context, buttonCode, "1520", "similar_item");
    }

    private void getData() {
        if (TextUtils.isEmpty(skuUniqueId)) return;
        // Snapshot of what this request asks for. Example: page 3 is in flight and the user taps a
        // new sort, so pageNumber becomes 1; when page 3 returns, 3 != 1 and onResponse ignores
        // it, so old items are never mixed into the new list.
        final int requestPage = pageNumber;
        final String requestSort = sortTypeStr;
        // The request carries the context as its tag, plus the shared headers and common params,
        // and then the SKU, sort and page.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_CAR_SIMILAR)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("skuUniqueId", skuUniqueId)
                .addParams("sortType", sortTypeStr)
                .addParams("pageNumber", pageNumber + "")
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The binding sets refreshLayout to null when it is cleared, so a reply that
                // arrives after that stops here.
                if (refreshLayout == null) return;
                // Page-1 loads come from the first load, a pull-down or a sort change and use the
                // pull spinner; later pages use the adapter's load-more footer.
                if (pageNumber == 1) {
                    refreshLayout.onRefreshComplete();
                }
                // pageNumber is not advanced here, so the next load-more asks for the same page
                // again.
                categoryItemAdpater.loadMoreFail();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (refreshLayout == null) return;
                // A response for a page or sort that is no longer current is dropped.
                if (requestPage != pageNumber || !TextUtils.equals(requestSort, sortTypeStr)) return;
                if (pageNumber == 1) {
                    refreshLayout.onRefreshComplete();
                }
                // The load-more state is ended before parsing, so the footer resets even when the
                // body is empty or the server returns an error code.
                categoryItemAdpater.loadMoreComplete();
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // On any other code, the server's message is shown as a toast and the list is left
                // as it is.
                if (jsonObject.getString("code").equals("000000")) {
                    jsonObject = jsonObject.getJSONObject("data");
                    SimilarListBean entity = JSON.parseObject(jsonObject.toString(), SimilarListBean.class);
                    // The sort row is filled only once, from the first successful reply, and the
                    // first entry gets its flag set before the adapter is refreshed.
                    if (sortList.size() == 0) {
                        List<IndexTabParamsBean> sorts = entity.getSortTypeList();
                        sorts.get(0).setFlag(1);
                        sortList.addAll(sorts);
                        cateSortAdapter.notifyDataSetChanged();
                    }
                    //清除数据
                    if (pageNumber == 1) {
                        mItemList.clear();
                        // Jumping to the top lets a new sort or refresh start from its first item
                        // instead of the old scroll offset.
                        recyclerView.scrollToPosition(0);
                    }
                    List<GoodsListBean> items = entity.getItems();
                    mItemList.addAll(items);
                    categoryItemAdpater.notifyDataSetChanged();
                    // Example: page 2 comes back with 20 items, so the next load-more asks for
                    // page 3; an empty page ends load-more and pageNumber stays where it is.
                    if (items.size() == 0) {
                        categoryItemAdpater.loadMoreEnd();
                    } else {
                        pageNumber++;
                    }
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // If the activity starts without extras, nothing is loaded. A missing SKU extra makes
        // skuUniqueId null, and getData treats that as empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString(TITLE);
            viewTitle.setTitle(title);
            skuUniqueId = extras.getString(BASE_ID);
            getData();
        }
    }

    @Override
    protected void initView() {
        // Opens the first exposure period that onPause measures.
        startTimeExposeTrack = System.currentTimeMillis();
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cateSortAdapter = new CateSortAdapter(context, sortList);
        horView.setAdapter(cateSortAdapter);
        refreshLayout.setId(LinearLayout.generateViewId());
        // Only pull-down is turned on here; further pages are loaded through the adapter's
        // load-more listener set below.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down keeps the current sort and starts again from page 1, so the reply
                // replaces the list.
                pageNumber = 1;
                getData();
            }
        });
        recyclerView = refreshLayout.getRefreshableView();
        categoryItemAdpater = new HotGoodsAdapter2(context, mItemList);
        // The decoration gets the same column count, 2, as the grid layout manager below.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration7(2, 24));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryItemAdpater);
        // Load-more asks for the current pageNumber, which onResponse moved forward after the last
        // non-empty page.
        categoryItemAdpater.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                            getData();
                    }
                }, recyclerView);
    }
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Reports the whole seconds on screen using integer division (95,900 ms gives 95),
            // together with the current page, under the source page name stored at
            // "current_page_key"; any exception, such as a missing entry, is caught and printed.
            LogUtils.e("onPageExposeTrack",MyApp.getListParams().get("current_page_key").getSourcePageCN()+ (System.currentTimeMillis() - startTimeExposeTrack) / 1000L + ","+pageNumber+","+is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000L + "", pageNumber+"", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another activity starts a new exposure period, so the next onPause counts
        // only from this point.
        startTimeExposeTrack = System.currentTimeMillis();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // A page-view point is recorded each time the activity becomes visible, not just the first
        // time.
        doPointForPager("0030001");
    }

    @Override
    protected void initListener() {
        // A sort tap records a point for the keys "0", "9" and "1", saves the key as the new sort
        // and reloads from page 1.
        cateSortAdapter.setiCallBack(new CateSortAdapter.ICallBack() {
            @Override
            public void myOnClick(String position) {
                if (position.equals("0"))
                    doPointForPager("0030002");
                if (position.equals("9"))
                    doPointForPager("0030003");
                if (position.equals("1"))
                    doPointForPager("0030004");
                sortTypeStr = position;
                pageNumber = 1;
                getData();
            }
        });

        // Opens goods details for the tapped item with its id and source fields, and its transfer
        // data when extra info is present; the click event is sent after the new activity starts,
        // and any exception from it is caught.
        categoryItemAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doPointForPager("0030005");
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", mItemList.get(position).getItemUniqueId());
                if (mItemList.get(position).getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", mItemList.get(position).getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", mItemList.get(position).getSourceParam());
                bundle.putString("sourceScene", mItemList.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                try {
                    SensorsDataAPITools.goodsClick(context,mItemList.get(position),"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter's collection callback only records a point on this page.
        categoryItemAdpater.setiCallBack(new HotGoodsAdapter2.ICallBack() {
            @Override
            public void onCallcetion(int position) {
                doPointForPager("0030006");
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_similar_goods;
    }
}
