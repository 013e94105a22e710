/*
 * Shows the user's followed goods in a pull-to-refresh grid and falls back to a second list of
 * suggested goods when nothing is followed. getData pages the followed list into list_live; when
 * it is short or runs out, getGoodsForRecom appends a title row and recommended goods to the same
 * list. When it is empty, the first view is hidden and getGoodsForEmpty fills list_empty under a
 * header with a shopping button. Three page counters and the isLoadRecom flag are shared by the
 * callbacks, the pull listeners and the EventBus refresh. onStart loads page info that onPause
 * sends along with the item ids each adapter collected.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.HotGoodsAdapterForAtten;
import com.allerel.ajmall.adapter.HotGoodsAdapterThreeRow;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration3;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration8;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentAttentionLeft extends BaseFragment {


    /**
     * Overlay shown when the device is offline at initView or any getData request fails; only a
     * successful getData response hides it again.
     */
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    /**
     * Hosts the followed goods plus the appended recommendations; hidden when the first followed
     * page comes back empty.
     */
    @BindView(R.id.refreshLayout1)
    PullToRefreshRecyclerView refreshableView1;
    @BindView(R.id.refreshLayout2)
    PullToRefreshRecyclerView refreshableView2;
    /**
     * Retry button on the no-data overlay; it calls getData without resetting pageNumber.
     */
    @BindView(R.id.btn_go)
    Button btnGo2;
    /**
     * Reads list_live directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private HotGoodsAdapterForAtten homeLeftAdapter;
    private HotGoodsAdapterThreeRow homeLeftAdapter2;
    /**
     * Mixed list whose type field drives the grid span: 2 marks followed goods, 1 the
     * recommendation title row, 3 recommended goods.
     */
    private List<GoodsListBean> list_live = new ArrayList<>();
    private List<GoodsListBean> list_empty = new ArrayList<>();
    /**
     * Next page to request for each source; each counter advances only after a non-empty page, so
     * an empty page is asked for again next time.
     */
    private int pageNumber = 1;
    private int pageNumberEmpty = 1;
    private int pageNumberRecom = 1;
    //是否加载为您推荐
    private boolean isLoadRecom;
    private RecyclerView reView1;
    private RecyclerView reView2;
    private TextView tvTitle;
    private RelativeLayout rl_title_tip;
    /**
     * Page info read in onStart and passed back with the collected ids in onPause.
     */
    private JSONObject jsonObject;

    public FragmentAttentionLeft() {
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_host_left2, null);
    }

    private void getData() {
        // Shown on every getData call, including refreshes and retries, and dismissed in both
        // callbacks.
        LoadingDialog.showDialog((Activity) activity);
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_FOLLOWS)
                .headers(OtherUtils.getHeaderParams(activity))
                .tag(activity)
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) activity);
                        // The bound views can be gone by the time the response arrives; returning
                        // early avoids touching a destroyed view.
                        if (refreshableView1 == null) return;
                        refreshableView1.onRefreshComplete();
                        refreshableView2.onRefreshComplete();
                        if (rlNoData != null) {
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) activity);
                        // Spinners are stopped before the body checks, so an empty or rejected
                        // body still ends the refresh gesture.
                        if (refreshableView1 == null || reView1 == null) return;
                        rlNoData.setVisibility(View.GONE);
                        refreshableView1.onRefreshComplete();
                        refreshableView2.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(responseBody);
                        // Only a code field equal to "000000" is processed; any other code leaves
                        // the lists untouched and shows no message.
                        if (json.getString("code").equals("000000")) {
                            JSONObject jsonObjectData = json.getJSONObject("data");
                            JSONArray jsonObjectList = jsonObjectData.getJSONArray("list");
                            List<GoodsListBean> tempList = JSON.parseArray(jsonObjectList.toString(), GoodsListBean.class);
                            // A first-page response replaces the list, which is how pull-down
                            // refresh clears old entries.
                            if (pageNumber == 1) {
                                list_live.clear();
                            }
                            // The decoration count is used as a once-only flag: the first
                            // successful response adds the spacing, layout manager and adapter,
                            // and later pages skip this block.
                            if (reView1.getItemDecorationCount() == 0) {
                                reView1.addItemDecoration(new GridSpacingItemDecoration8(12));
                                // Six spans per row: type 1 takes all 6, types 2 and 3 take 3
                                // each, anything else takes 1. For types [2,2,1,3,3] this gives
                                // two followed goods, a full-width title, then two recommended
                                // goods.
                                final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 6);
                                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {//动态设置某一条的列数
                                    @Override
                                    public int getSpanSize(int position) {
                                        if (list_live.get(position).getType() == 1) {
                                            return 6;
                                        }
                                        if (list_live.get(position).getType() == 2) {
                                            return 3;
                                        }
                                        if (list_live.get(position).getType() == 3)
                                            return 3;
                                        return 1;
                                    }
                                });

                                reView1.setLayoutManager(gridLayoutManager);
                                // The adapter is attached here rather than in initData, so the
                                // grid stays empty until the first successful response.
                                reView1.setAdapter(homeLeftAdapter);
                                reView1.setNestedScrollingEnabled(false);
                            }
                            // Marks every followed item as type 2 so it spans half the grid.
                            for (int i = 0; i < tempList.size(); i++) {
                                tempList.get(i).setType(2);
                            }
                            list_live.addAll(tempList);
                            // A non-empty page is shown at once. An empty page with nothing loaded
                            // hides this view and loads the fallback list. An empty page after
                            // earlier pages means the follows are exhausted, so recommendations
                            // start and later pull-ups go to getGoodsForRecom.
                            if (tempList.size() != 0) {
                                refreshableView1.setVisibility(View.VISIBLE);
                                homeLeftAdapter.notifyDataSetChanged();
                            } else {
                                if (list_live.size() == 0) {
                                    refreshableView1.setVisibility(View.GONE);
                                    getGoodsForEmpty();
                                } else {
                                    if (tempList.size() == 0) {
                                        isLoadRecom = true;
                                        //获取为您推荐商品
                                        getGoodsForRecom();
                                    }
                                }
                            }
                            // A first page with 4 or fewer raw entries also starts recommendations
                            // at once. With 3 followed items the view is visible and
                            // recommendation page 1 is requested. With 0 items the branch above
                            // has already hidden the view, so nothing is requested here.
                            if (pageNumber == 1) {
                                if (jsonObjectList.size() <= 4) {
                                    if (refreshableView1.getVisibility() == View.VISIBLE) {
                                        isLoadRecom = true;
                                        //获取为您推荐商品
                                        getGoodsForRecom();
                                    }
                                }
                            }
                            if (tempList.size() != 0) {
                                pageNumber += 1;
                            }
                        }
                    }
                });
    }


    /**
     * Loads the fallback goods shown when nothing is followed, paged by pageNumberEmpty; unlike
     * getData it shows no loading dialog and never touches rlNoData.
     */
    private void getGoodsForEmpty() {
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY)
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("type", "follow-item")
                .addParams("pageNumber", pageNumberEmpty + "")
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (refreshableView2 == null) return;
                        refreshableView2.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshableView2 == null) return;
                        refreshableView2.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(responseBody);
                        if (json.getString("code").equals("000000")) {
                            JSONObject jsonObject = json.getJSONObject("data");
                            // Page 1 replaces the fallback list, matching the reset done by the
                            // second list's pull-down.
                            if (pageNumberEmpty == 1) {
                                list_empty.clear();
                            }
                            // "r" builds a single-column list with 24 spacing. A missing, empty or
                            // "g" style builds a two-column grid. Any other value sets up nothing
                            // here.
                            String listStyle = jsonObject.getString("list_style");
                            if (!TextUtils.isEmpty(listStyle) && !listStyle.equals("g")) {
                                if (listStyle.equals("r")) {
                                    // The same once-only check as in getData: the style of the
                                    // first successful response fixes the layout, and later style
                                    // changes are ignored.
                                    if (reView2.getItemDecorationCount() == 0) {
                                        reView2.addItemDecoration(new SpaceItemDecoration3(24));
                                        reView2.setLayoutManager(new LinearLayoutManager(activity));
                                        homeLeftAdapter2.openLoadAnimation();
                                        homeLeftAdapter2.bindToRecyclerView(reView2);
                                        reView2.setNestedScrollingEnabled(false);
                                    }
                                }
                            } else {
                                if (reView2.getItemDecorationCount() == 0) {
                                    reView2.addItemDecoration(new GridSpacingItemDecoration3(2, 24));
                                    reView2.setLayoutManager(new GridLayoutManager(activity, 2));
                                    homeLeftAdapter2.bindToRecyclerView(reView2);
                                    reView2.setNestedScrollingEnabled(false);
                                }

                            }

                            List<GoodsListBean> tempList = JSON.parseArray(jsonObject.getJSONArray("list").toString(), GoodsListBean.class);
                            for (int i = 0; i < tempList.size(); i++) {
                                // Row-style items get itemType 1 for the adapter; grid items keep
                                // whatever value they were parsed with.
                                if (listStyle != null && listStyle.equals("r")) {
                                    tempList.get(i).setItemType(1);
                                }
                            }
                            list_empty.addAll(tempList);
                            homeLeftAdapter2.notifyDataSetChanged();
                            // The header title and tip are updated only when a title is present;
                            // the tip shows only while the fallback list has items, and without a
                            // title its visibility is left as it was.
                            String title = jsonObject.getString("title");
                            if (!TextUtils.isEmpty(title)) {
                                tvTitle.setText(title);
                                if (list_empty.size() == 0) {
                                    rl_title_tip.setVisibility(View.GONE);
                                } else {
                                    rl_title_tip.setVisibility(View.VISIBLE);
                                }
                            }
                            if (tempList.size() > 0) {
                                pageNumberEmpty += 1;
                            }
                        }
                    }
                });
    }


    /**
     * Uses the same endpoint and type as getGoodsForEmpty but its own page counter, and appends
     * into list_live below the followed goods instead of filling list_empty.
     */
    private void getGoodsForRecom() {
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY)
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("type", "follow-item")
                .addParams("pageNumber", pageNumberRecom + "")
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (refreshableView1 == null) return;
                        refreshableView1.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshableView1 == null) return;
                        refreshableView1.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(responseBody);
                        if (json.getString("code").equals("000000")) {
                            JSONObject jsonObjectData = json.getJSONObject("data");
                            List<GoodsListBean> tempList = JSON.parseArray(jsonObjectData.getJSONArray("list").toString(), GoodsListBean.class);
                            // The title row is added once, on the first recommendation page that
                            // has items, as a type 1 entry spanning the full grid width.
                            if (pageNumberRecom == 1 && tempList.size() != 0) {
                                GoodsListBean goodsListBean = new GoodsListBean();
                                goodsListBean.setTitle(jsonObjectData.getString("title"));
                                goodsListBean.setType(1);
                                list_live.add(goodsListBean);
                            }
                            // Type 3 gives each recommended item half a row, like followed goods,
                            // while keeping the two groups distinguishable.
                            for (int i = 0; i < tempList.size(); i++) {
                                tempList.get(i).setType(3);
                            }
                            list_live.addAll(tempList);
                            homeLeftAdapter.notifyDataSetChanged();
                            if (tempList.size() != 0) {
                                pageNumberRecom += 1;
                            }
                        }
                    }
                });
    }

    /**
     * Runs on the main thread; flag 1 restarts followed and recommendation paging from page 1 and
     * reloads. pageNumberEmpty is left as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsRefre(GoodsAttrRefre refre) {
        if (refre.getFlag() == 1) {
            pageNumber = 1;
            pageNumberRecom = 1;
            isLoadRecom = false;
            getData();
        }
    }

    @Override
    public void initData() {
        // 设置下拉刷新
        refreshableView1.setMode(PullToRefreshBase.Mode.BOTH);
        reView1 = refreshableView1.getRefreshableView();
        reView1.setFocusable(false);
        homeLeftAdapter = new HotGoodsAdapterForAtten(activity, list_live);
        // This request is sent before reView2 and homeLeftAdapter2 are assigned below, and its
        // response can call getGoodsForEmpty, which uses both, so they must be set before the
        // response is handled.
        getData();

        // 设置下拉刷新
        refreshableView2.setMode(PullToRefreshBase.Mode.BOTH);
        reView2 = refreshableView2.getRefreshableView();
        reView2.setFocusable(false);
        homeLeftAdapter2 = new HotGoodsAdapterThreeRow(activity, list_empty, 2);
        // The header holds the empty tip, the fallback title and a button; it is inflated without
        // a parent and owned by homeLeftAdapter2.
        LinearLayout header = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_attention_no_data2, null);
        rl_title_tip = header.findViewById(R.id.rl_title_tip);
        ImageView ivTip = header.findViewById(R.id.iv_tip);
        TextView tvTip = header.findViewById(R.id.tv_tip);
        tvTitle = header.findViewById(R.id.tv_title);
        Button btnGo = header.findViewById(R.id.btn_go);
        tvTip.setText(R.string.blank_no_wish_text);
        ivTip.setImageResource(R.mipmap.iv_attr_goods_empty);
        // Opens the main screen and posts SwitchPager, so the user leaves this empty state for
        // another page.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.openActivity(activity, MainActivity.class, null);
                EventBus.getDefault().post(new SwitchPager());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Added before any data, so the header shows in the fallback list even while list_empty is
        // empty.
        homeLeftAdapter2.addHeaderView(header);
        btnGo2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initView(View view) {
        // Offline at creation shows the overlay up front; it stays until a getData response
        // succeeds.
        if (!NetUtils.isConnected(activity)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        // The check keeps a re-created view from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshableView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // pageNumber must be reset before getData reads it. Resetting the recommendation
                // state after the call still works because the response that may set isLoadRecom
                // arrives later.
                pageNumber = 1;
                getData();
                pageNumberRecom = 1;
                isLoadRecom = false;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // After the follows run out, pull-up continues the recommendations instead of
                // asking for more followed pages.
                if (isLoadRecom) {
                    getGoodsForRecom();
                } else {
                    getData();
                }
            }
        });
        refreshableView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The fallback list is only reached through getData, so a refresh here restarts
                // the whole chain. pageNumberEmpty is reset before the response can trigger
                // getGoodsForEmpty.
                pageNumber = 1;
                getData();
                pageNumberRecom = 1;
                isLoadRecom = false;
                pageNumberEmpty = 1;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up pages the fallback list directly.
                getGoodsForEmpty();
            }
        });
    }

    /**
     * Each adapter's collected ids are sent with the page info, then the set is cleared so the
     * next pause sends only ids gathered since. An empty or null set sends nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (homeLeftAdapter2 != null) {
            Set<String> set = homeLeftAdapter2.getListIds();
            if (set != null && set.size() != 0) {
                OtherUtils.loadOutPagerInfos(activity, jsonObject, set.toString());
                //清空集合
                set.clear();
            }
        }
        if (homeLeftAdapter != null) {
            Set<String> set = homeLeftAdapter.getListIds();
            if (set != null && set.size() != 0) {
                OtherUtils.loadOutPagerInfos(activity, jsonObject, set.toString());
                //清空集合
                set.clear();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every start so onPause always sends the current page info.
        jsonObject = OtherUtils.loadInPagerInfos("follow");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView, so refresh events stop once the
        // fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Relies on initData having created reView1, reView2 and homeLeftAdapter2; it wires exposure
     * tracking for both lists and item clicks on the fallback list.
     */
    @Override
    protected void onLazyLoad() {
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(reView1);
        // Enter and exit positions index list_live. Each call is wrapped so a bad index or a
        // missing current_page_key entry only logs instead of crashing the scroll.
        helper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int itemEnter, int startPosition, int endPosition) {
                try {
                    LogUtils.e("kai", "进入Enter：" + list_live.get(itemEnter).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(list_live.get(itemEnter), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int itemExit, int startPosition, int endPosition) {
                try {
                    LogUtils.e("kai", "退出Exit ：" + list_live.get(itemExit).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(list_live.get(itemExit), GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        OnItemEnterOrExitVisibleHelper helper1 = new OnItemEnterOrExitVisibleHelper();
        helper1.setRecyclerScrollListener(reView2);
        // The same tracking for the fallback list, with positions looked up in list_empty.
        helper1.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int itemEnter, int startPosition, int endPosition) {
                try {
                    LogUtils.e("kai", "进入Enter：" + list_empty.get(itemEnter).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(list_empty.get(itemEnter), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int itemExit, int startPosition, int endPosition) {
                try {
                    LogUtils.e("kai", "退出Exit ：" + list_empty.get(itemExit).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(list_empty.get(itemExit), GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Builds the detail screen arguments from the clicked item; TRANS_DATA is added only when
        // the item has extra info, and the other keys may carry null values.
        homeLeftAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list_empty.get(position).getItemUniqueId());
                if (list_empty.get(position).getExtraInfo() != null)
                    bundle.putString("TRANS_DATA", list_empty.get(position).getExtraInfo().getTransData());
                bundle.putString("sourceParam", list_empty.get(position).getSourceParam());
                bundle.putString("sourceScene", list_empty.get(position).getSourceScene());
                OtherUtils.openActivity(activity, GoodsDetailsActivity.class, bundle);

                /*商品点击事件*/
                try {
                    SensorsDataAPITools.goodsClick(activity, list_empty.get(position),"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
