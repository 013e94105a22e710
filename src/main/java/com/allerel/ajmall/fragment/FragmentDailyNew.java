/*
 * Shows the newest goods in a two-column grid that grows as the user scrolls to its end. initView
 * builds the grid and its load-more and item-click handlers, and picks the header style from the
 * arguments; initData makes the first request. Each getData reply appends its goods to goodsList,
 * then either moves pageNumber on or, for an empty page, ends loading. Nothing here clears
 * goodsList, so the grid only grows while the fragment lives.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The "new in" page: the third tab of MainActivity (argument isFrom "home") and the page of
 * DailyNewActivity, where its back arrow closes the screen. It shows the newest goods first
 * (URL_GET_HOT with sortType 9), a page at a time, in a two-column grid.
 */
public class FragmentDailyNew extends BaseFragment {

    private RecyclerView rvList;
    /** Next page to request; it goes up only after a non-empty page. */
    private int pageNumber = 1;
    /**
     * Shared with the adapter; click positions index straight into it.
     */
    private final List<GoodsListBean> goodsList = new ArrayList<>();
    private HotGoodsAdapter2 adapter;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_new, container, false);
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.screens_daily_new);
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new HotGoodsAdapter2(activity, goodsList);
        rvList.setAdapter(adapter);
        // The adapter calls this when the last rows of rvList come into view; it is bound to
        // rvList so that it can watch that list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                GoodsListBean goods = goodsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", goods.getItemUniqueId());
                // TRANS_DATA is added only when the item has extra info; GOODS_ID and the two
                // source keys are always added, even when they are null.
                if (goods.getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", goods.getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", goods.getSourceParam());
                bundle.putString("sourceScene", goods.getSourceScene());
                OtherUtils.openActivity(activity, GoodsDetailsActivity.class, bundle);
            }
        });
        Bundle arguments = getArguments();
        // On the home tab the status-bar spacer is set to the status bar's height and the method
        // returns early, so the back arrow keeps its layout visibility and gets no listener.
        if (arguments != null && "home".equals(arguments.getString("isFrom"))) {
            ScreenUtils.setLayoutHeightStatusHeight(activity, view.findViewById(R.id.view_status_bar));
            return;
        }
        // Anywhere else, the arrow is made visible and closes the host activity.
        View back = view.findViewById(R.id.iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /** Requests page pageNumber of the newest goods. */
    private void getData() {
        // The arguments are read on every request; with no arguments, or without the keys,
        // sourceParam and sourceScene are sent as empty strings.
        Bundle arguments = getArguments();
        OkHttpUtils.get().url(ConstantUrl.URL_GET_HOT)
                .tag(activity)
                .headers(OtherUtils.getHeaderParams(activity))
                .params(OtherUtils.getCommonParams())
                .addParams("sortType", "9")
                .addParams("pageNumber", pageNumber + "")
                .addParams("sourceParam", arguments == null ? "" : arguments.getString("sourceParam", ""))
                .addParams("sourceScene", arguments == null ? "" : arguments.getString("sourceScene", ""))
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A reply that arrives after the view is destroyed is dropped before it
                        // reaches the adapter.
                        if (getView() == null) return;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (getView() == null) return;
                        // The loading state is cleared first, so a blank body or a code other than
                        // "000000" ends this request with no new rows and without ending paging;
                        // the next scroll to the end can ask again.
                        adapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseString)) return;
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if (!"000000".equals(jsonObject.getString("code"))) return;
                        List<GoodsListBean> list = JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("list").toJSONString(), GoodsListBean.class);
                        goodsList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // Example: page 1 brings 20 goods, so pageNumber becomes 2; page 2 brings
                        // none, so loadMoreEnd stops further load-more calls and pageNumber stays
                        // at 2.
                        if (list.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            pageNumber++;
                        }
                    }
                });
    }

    @Override
    protected void onLazyLoad() {
    }
}
