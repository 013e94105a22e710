/*
 * Shows one tab of the order list: it requests pages of orders for the status passed in its
 * arguments and turns each order into an OrderSection inside a SectionedRecyclerViewAdapter.
 * pageNumber is shared by pull-down, OrderRefEvent and initView, which reset it to 1, and by
 * pull-up, which asks for the current value. The response handler advances it after each
 * successful reply and copies the loaded page to OrderActivity. A page-1 reply replaces both mList
 * and the sections and toggles the empty-state view, while later pages append. onPause reports how
 * long the tab was exposed since initView.
 */
package com.allerel.ajmall.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.adapter.OrderSection;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.event.OrderRefEvent;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.recyclegroup.SectionedRecyclerViewAdapter;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.rv_order)
    PullToRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_go)
    Button btnGo;
    /**
     * Holds every loaded order in load order; each OrderSection gets its order's index in this
     * list, and the section callback looks orders up by that index.
     */
    private List<OrderListBean> mList = new ArrayList<>();
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Read from the arguments in initView; while empty, getOrderList sends no request.
     */
    private String orderType = "";//对应订单状态
    private String orderTypeCN = "";//对应订单中文状态
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Kept as a string because it is sent unchanged as the "consult" parameter and handed to every
     * section.
     */
    private String consult = "false";
    public static final String INDEX = "index";
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_TYPE_CN = "order_type_cn";
    private RecyclerView recyclerView;
    /**
     * 页面曝光统计的开始时间
     */
    private long startTimeExposeTrack = 0L;
    /**
     * The next page to request; a page-1 reply clears the list before adding.
     */
    private int pageNumber = 1;
    /**
     * Set by pull-down and reported with the exposure data in onPause.
     */
    private boolean is_new_Refresh = false;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, null);
    }

    @Override
    protected void initData() {

    }


    /**
     * Sends a page-view point for pageCn with this screen's fixed page code and key.
     */
    private void doPointForPager(String pageCn) {
        PointUtils.loadInPagerInfos(activity, pageCn, "1460", "my-orders");
    }


    /**
     * Requests page pageNumber for orderType with the common and source parameters; returns
     * without a request when orderType is empty or null.
     */
    private void getOrderList() {
        if (TextUtils.isEmpty(orderType)) {
            return;
        }
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_ORDER_LIST)
                .headers(OtherUtils.getHeaderParams(activity))
                // Tagged with this tab: a sibling tab whose view goes cancels the activity's tag.
                .tag(this)
                .params(OtherUtils.getCommonParams())
                .addParams("consult", consult)
                .addParams("status", orderType)
                .addParams("pageNumber", "" + pageNumber)
                .addParams("sourceParam",sourceParam)
                .addParams("sourceScene",sourceScene)
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The reply can arrive after Butter Knife has unbound the view and nulled
                        // this field, so nothing is touched then.
                        if (refreshRecyclerView == null) {
                            return;
                        }
                        // Ends the pull indicator so a failed request does not leave it showing.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshRecyclerView == null) {
                            return;
                        }
                        // Done before the body checks so that each early return below still ends
                        // the pull.
                        refreshRecyclerView.onRefreshComplete();
                        if (TextUtils.isEmpty(responseString)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if (jsonObject == null) {
                            return;
                        }
                        // Any other code leaves the list, the adapter and pageNumber unchanged, so
                        // the same page is requested next time.
                        if (jsonObject.getString("code").equals("000000")) {

                            // Page 1 replaces the data: the order list and the adapter sections
                            // are both emptied before new ones are added.
                            if (pageNumber == 1) {
                                mList.clear();
                                sectionAdapter.removeAllSections();
                            }
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // With no data object, page 1 shows the empty view; a later page stops
                            // here and keeps the orders already shown.
                            if (dataObject == null) {
                                if (pageNumber == 1) {
                                    sectionAdapter.removeAllSections();
                                    sectionAdapter.notifyDataSetChanged();
                                    rlNoData.setVisibility(View.VISIBLE);
                                    refreshRecyclerView.setVisibility(View.GONE);
                                }
                                return;
                            }
                            JSONArray array = dataObject.getJSONArray("list");
                            // A page with items shows the list; an empty page 1 shows the empty
                            // view, while an empty later page leaves the view as it is.
                            if (array.size() > 0) {
                                rlNoData.setVisibility(View.GONE);
                                refreshRecyclerView.setVisibility(View.VISIBLE);
                            } else if (pageNumber == 1) {
                                rlNoData.setVisibility(View.VISIBLE);
                                refreshRecyclerView.setVisibility(View.GONE);
                            }
                            List<OrderListBean> orderListBeanList = JSON.parseArray(array.toString(), OrderListBean.class);
                            mList.addAll(orderListBeanList);
                            for (int i = 0; i < orderListBeanList.size(); i++) {
                                // Index example: with 10 orders loaded and 5 new ones, mList grows
                                // to 15, so i = 0..4 gives 10..14, the new orders' places in
                                // mList.
                                OrderSection section = new OrderSection(activity, mList.get(mList.size() - orderListBeanList.size() + i), mList.size() - orderListBeanList.size() + i);
                                section.setConsult(consult);
                                section.setICallBack(new OrderSection.ICallBack() {
                                    @Override
                                    public void refreshView(int position) {
                                        // For type "400" the order keeps its section and only its
                                        // actions are cleared; other types remove the section
                                        // holding that position. Both then post OrderRefEvent,
                                        // which this fragment also receives, so the list reloads
                                        // from page 1.
                                        if (orderType.equals("400")) {
                                            mList.get(position).getActions().clear();
                                        } else {
                                            sectionAdapter.removeSection(sectionAdapter.getSectionForPosition(position));
                                        }
                                        EventBus.getDefault().post(new OrderRefEvent());
                                        EventBus.getDefault().post(new RefreOrderNum());
                                        sectionAdapter.notifyDataSetChanged();
                                    }
                                });
                                sectionAdapter.addSection(section);
                            }
                            sectionAdapter.notifyDataSetChanged();
                            // OrderActivity gets the page just loaded before the counter moves on:
                            // after the first page it holds 1 and the next pull-up asks for 2.
                            OrderActivity.pageNumber = pageNumber;
                            pageNumber += 1;
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread; restarting at page 1 makes the reply rebuild the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(OrderRefEvent orderRefEvent) {
        pageNumber = 1;
        getOrderList();
    }

    @Override
    protected void onLazyLoad() {


    }


    /**
     * Registers for events, sets up the empty view and pull-to-refresh, reads the arguments and
     * then loads; sectionAdapter and orderType must be set before getOrderList uses them.
     */
    @Override
    public void initView(View view) {
        startTimeExposeTrack = System.currentTimeMillis();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivTip.setImageResource(R.mipmap.iv_order_empty);
        tvTip.setText(R.string.order_tip);
        tvTip.setTextColor(activity.getResources().getColor(R.color.gray_999999));
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the main screen and posts SwitchPager for its subscribers.
                OtherUtils.openActivity(activity, MainActivity.class, null);
                EventBus.getDefault().post(new SwitchPager());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Gives this tab's pull view a generated id while it is shown.
        refreshRecyclerView.setId(LinearLayout.generateViewId());
        recyclerView = refreshRecyclerView.getRefreshableView();
        // Pulling down reloads page 1; pulling up requests the current pageNumber, the page after
        // the last one loaded.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> poolRefreshView) {
                pageNumber = 1;
                OrderActivity.is_new_Refresh = true;
                is_new_Refresh = true;
                getOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> poolRefreshView) {
                getOrderList();
            }
        });
        sectionAdapter = new SectionedRecyclerViewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(sectionAdapter);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // consult becomes "true" only for pageWhich 1; otherwise it stays "false".
            if (bundle.getInt("pageWhich") == 1) {
                consult = "true";
            }
            orderType = bundle.getString(ORDER_TYPE);
            orderTypeCN = bundle.getString(ORDER_TYPE_CN);
            // Missing source values keep their "" defaults instead of becoming null.
            if(bundle.getString("sourceParam") != null){
                sourceParam = bundle.getString("sourceParam");
            }
            if(bundle.getString("sourceScene") != null){
                sourceScene = bundle.getString("sourceScene");
            }
        }
        // A tab shown again has a new adapter: its list starts again from the first page.
        pageNumber = 1;
        getOrderList();
    }

    @Override
    public void onDestroyView() {
        // BaseFragment binds its cached root view again when the tab comes back: rv_order takes its id again.
        refreshRecyclerView.setId(R.id.rv_order);
        super.onDestroyView();
        // Pairs with the registration in initView; after this OrderRefEvent no longer reloads this
        // tab.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Seconds come from integer division, so 12,500 ms since initView is sent as 12. The
            // label is the current page's source name, a hyphen and orderTypeCN, and the page sent
            // is the next one to request.
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + "-" + orderTypeCN + ""
                    + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber+","+is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack( MyApp.getListParams().get("current_page_key").getSourcePageCN() + "-" + orderTypeCN, "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000, "" + pageNumber, is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
