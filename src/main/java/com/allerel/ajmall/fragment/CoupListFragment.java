/*
 * Shows a paged, pull-to-refresh list of coupons filtered by the status passed in the "pager_type"
 * argument. initView wires the adapter, the refresh listeners and an empty-state view whose button
 * depends on whether the stored user_type is "tourist". Data loads through getData on the first
 * visible load, on pull-down (back to page 1), on pull-up (next page) and on every CoupEvent. Each
 * successful response appends one page, clearing the list first for page 1, and advances
 * pageNumber.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CouponListAdapter;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.CoupEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoupListFragment extends BaseFragment {
    /**
     * Argument key read in initView; without arguments the status stays 0.
     */
    public static final String PAGER_TYPE = "pager_type";
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;
    private CouponListAdapter couponListAdapter;
    /**
     * Passed to the adapter, and notifyDataSetChanged is called after each change.
     */
    private List<PossibleCouponsBean> list_coupon = new ArrayList<>();
    private int pageType;
    /**
     * Next page to request: starts at 1, goes back to 1 on pull-down or CoupEvent, and increases
     * only after a successful page.
     */
    private int pageNumber = 1;
    private boolean isTourist = true;//默认游客状态
    private boolean isFromCoup = true;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coup_list, null);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView(View view) {
        // initView runs on every onCreateView, and EventBus throws if the same subscriber
        // registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt(PAGER_TYPE);
        }
        ListView listView = lvInfos.getRefreshableView();
        // BOTH enables pull-down refresh and pull-up paging on the same list.
        lvInfos.setMode(PullToRefreshBase.Mode.BOTH);
        couponListAdapter = new CouponListAdapter(activity, list_coupon);
        couponListAdapter.setPageType(pageType);
        lvInfos.setAdapter(couponListAdapter);
        couponListAdapter.setiCallBack(new CouponListAdapter.ICallBack() {
            @Override
            public void onUse(int position) {
            }
        });
        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No increment here, because pageNumber already points at the page after the last
                // one loaded.
                getData();
            }
        });
        //设置prefsv显示空白图
        View noDataView = LayoutInflater.from(activity).inflate(R.layout.item_no_data, null);
        ImageView iv_tip = noDataView.findViewById(R.id.iv_tip);
        TextView tv_tip = noDataView.findViewById(R.id.tv_tip);
        Button btn_go = noDataView.findViewById(R.id.btn_go);
        iv_tip.setImageResource(R.mipmap.iv_coup_empty);
        tv_tip.setText(R.string.coupon_tip);
        tv_tip.setTextColor(activity.getResources().getColor(R.color.gray_999999));
        // A missing user_type yields "", which counts as logged in, so the button offers shopping
        // rather than login.
        if (((String) SPUtils.get(activity, "user_type", "")).equals("tourist")) {
            isTourist = true;
            btn_go.setText(R.string.text_please_login_first);
        } else {
            isTourist = false;
            btn_go.setText(R.string.blank_go_shoping_text);
        }
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (isTourist) {
                    ABTestUtils.loginIn(activity, 0, "", "", "isFromCoup");
                } else {
                    OtherUtils.openActivity(activity, MainActivity.class, null);
                    EventBus.getDefault().post(new SwitchPager());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((ViewGroup) listView.getParent()).addView(noDataView);
        listView.setEmptyView(noDataView);
    }

    private void getData() {
        // Captures the page at request time. If a pull-down resets pageNumber to 1 while page 3 is
        // in flight, the late page 3 response sees 3 != 1 and is discarded.
        final int requestedPage = pageNumber;
        OkHttpUtils.get().url(ConstantUrl.URL_GET_COUPONS_LIST).params(OtherUtils.getCommonParams()).addParams("status", "" + pageType).addParams("pageNumber", "" + pageNumber).headers(OtherUtils.getHeaderParams(activity)).build().execute(new BeanCallback(activity) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // lvInfos is nulled by unbind in onDestroyView, so responses arriving after the
                // view is gone stop here.
                if (lvInfos == null) return;
                lvInfos.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (lvInfos == null) return;
                lvInfos.onRefreshComplete();
                if (TextUtils.isEmpty(responseData)) return;
                JSONObject jsonObject = JSON.parseObject(responseData);
                //     解析json
                if (jsonObject.getString("code").equals("000000")) {
                    if (requestedPage != pageNumber) return;
                    // Only a page-1 response replaces the list; other pages append to it.
                    if (requestedPage == 1) list_coupon.clear();
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    List<PossibleCouponsBean> list_temp = JSON.parseArray(list.toString(), PossibleCouponsBean.class);
                    list_coupon.addAll(list_temp);
                    couponListAdapter.notifyDataSetChanged();
                    // For example, after page 1 loads pageNumber becomes 2, and the next pull-up
                    // requests page 2.
                    pageNumber++;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView pairs with the guarded
        // registration, which survives view recreation.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler resets paging and starts a request that
     * updates the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCoup(CoupEvent coupEvent) {
        pageNumber = 1;
        getData();
    }

    /**
     * Left empty because the first load already happens through initData.
     */
    @Override
    protected void onLazyLoad() {

    }
}
