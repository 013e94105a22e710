/*
 * Lists the brands the user follows, one server page at a time, in a pull-to-refresh RecyclerView.
 * initView wires up the adapter, the pull gestures, the retry button and the EventBus
 * subscription. initData, both pull gestures, the retry button and refresh events all lead into
 * getData. Only getData's reply changes the shared list and pageNumber: page 1 replaces the rows,
 * later pages append, and pageNumber moves on only after a non-empty page. The subscription lasts
 * from initView until onDestroyView.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.adapter.HomeRightAdapter;
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.event.AttentionRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "followed brands" tab of AttentionActivity: the followed brands from the server
 * (URL_GET_FOLLOW_ITEM_LIST_FOLLOWS with type "brand", paged) in HomeRightAdapter rows; a tap on
 * one opens its brand page. An AttentionRefreshEvent (a brand followed or unfollowed in a row)
 * reloads the list from its first page.
 */
public class FragmentAttentionRight extends BaseFragment {

    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_go)
    Button btnGo2;
    @BindView(R.id.recycleview)
    PullToRefreshRecyclerView2 refreshRecyclerView;
    @BindView(R.id.recycleview2)
    PullToRefreshRecyclerView2 refreshRecyclerView2;

    /**
     * The adapter reads this list directly, so each change must be followed by
     * notifyDataSetChanged; a logo tap reads its row from here by position.
     */
    private final List<AttenBean> list = new ArrayList<>();
    private HomeRightAdapter adapter;
    /**
     * The page the next getData call asks for; a pull-down or a refresh event sets it back to 1.
     */
    private int pageNumber = 1;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attention_right, container, false);
    }

    @Override
    protected void initView(View view) {
        // When offline at start, the no-data view is shown; a successful reply hides it, and an
        // error leaves it shown.
        if (!NetUtils.isConnected(activity)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        // EventBus rejects a second register call for the same subscriber, so this check lets
        // initView run again after the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RecyclerView recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HomeRightAdapter(activity, list);
        adapter.setiCallBack(new HomeRightAdapter.ICallBack() {
            @Override
            public void logoClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("brand_id", list.get(position).getBrandId());
                OtherUtils.openActivity(activity, BrandActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        // BOTH turns on both pull-down, which reloads from page 1, and pull-up, which loads the
        // next page.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumber = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getData();
            }
        });
        // Retry asks again for the current pageNumber; it does not reset it to 1.
        btnGo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /** One page of followed brands; page 1 replaces the list, and the page advances after a non-empty one. */
    private void getData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_FOLLOWS)
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("type", "brand")
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A null view field means the views are gone when the reply arrives, so
                        // the callback stops before touching any of them.
                        if (refreshRecyclerView == null) return;
                        refreshRecyclerView.onRefreshComplete();
                        rlNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshRecyclerView == null) return;
                        refreshRecyclerView.onRefreshComplete();
                        // The no-data view is hidden on any reply, before the body or the code is
                        // checked.
                        rlNoData.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(result)) return;
                        JSONObject json = JSON.parseObject(result);
                        // Any code other than "000000" leaves the list and pageNumber unchanged.
                        if (!"000000".equals(json.getString("code"))) return;
                        List<AttenBean> page = JSON.parseArray(json.getJSONObject("data").getJSONArray("list").toString(), AttenBean.class);
                        // This test runs before the pageNumber++ below, so it checks the page this
                        // reply answers. Example: a pull-down sets pageNumber to 1; the reply
                        // clears the old rows, adds 10 and makes it 2. An empty page 2 adds
                        // nothing and leaves it at 2, so the next pull-up asks for page 2 again.
                        // The old rows stay on screen until the reply arrives.
                        if (pageNumber == 1) list.clear();
                        list.addAll(page);
                        adapter.notifyDataSetChanged();
                        if (page.size() > 0) pageNumber++;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AttentionRefreshEvent event) {
        pageNumber = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView; events sent after this no longer reach the
        // fragment until its view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLazyLoad() {
    }
}
