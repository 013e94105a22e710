/*
 * Loads the flash sale's goods into a list one page at a time. initData fetches the first page,
 * and the adapter asks for each later page as the list is scrolled near its end. The arguments
 * read in initView become fixed request parameters. pageNumber is the only paging state, and it
 * moves forward only after a page that returned goods. Each reply is appended to mList, the list
 * handed to the adapter, and a tapped row opens the goods details screen with that row's own ids.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.HotGoodsAdapter4;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The flash-sale page of FastShopActivity (arguments pager_type, ACTIVITY_ID, sourceParam,
 * sourceScene): the activity's goods from the server, a page at a time, each with its add-to-cart
 * button. Its back arrow calls the host's ICallBack.
 */
public class FragmentPopu3 extends BaseFragment {

    /**
     * Lets the host decide what the back arrow does; tapping the arrow only calls onBack.
     */
    public interface ICallBack {
        void onBack();
    }

    /**
     * Null until the host sets it; while it is null, the back arrow does nothing.
     */
    private ICallBack iCallBack;
    private final List<GoodsListBean> mList = new ArrayList<>();
    private HotGoodsAdapter4 adapter;
    /**
     * These stay empty when the fragment has no arguments or a key is absent, and are then sent as
     * empty request parameters.
     */
    private String activityId = "";
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * The next page to request, starting at 1. It grows by one after each non-empty page, so a
     * failed request retries the same page.
     */
    private int pageNumber = 1;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popu3, container, false);
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("ACTIVITY_ID", "");
            sourceParam = bundle.getString("sourceParam", "");
            sourceScene = bundle.getString("sourceScene", "");
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.screens_flash_sale);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onBack();
                }
            }
        });
        RecyclerView rvGoods = view.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(activity));
        // Gets mList, which getData later appends to before notifying the adapter.
        adapter = new HotGoodsAdapter4(activity, mList, "flashgoPage");
        rvGoods.setAdapter(adapter);
        // Bound to rvGoods so the adapter can ask for the next page when the list is scrolled near
        // its end; each request calls getData with the current pageNumber.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvGoods);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // Reads the tapped row's goods from mList by position; the detail ids and source
                // values come from that item, not from the fragment's own arguments.
                GoodsListBean item = mList.get(position);
                Bundle b = new Bundle();
                b.putString("GOODS_ID", item.getItemUniqueId());
                // TRANS_DATA is left out of the bundle when the item has no extra info.
                if (item.getExtraInfo() != null) {
                    b.putString("TRANS_DATA", item.getExtraInfo().getTransData());
                }
                b.putString("sourceParam", item.getSourceParam());
                b.putString("sourceScene", item.getSourceScene());
                OtherUtils.openActivity(activity, GoodsDetailsActivity.class, b);
            }
        });
    }

    /**
     * Fetches the first page; later pages come only through the load-more listener.
     */
    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onLazyLoad() {
    }

    /** One page of the flash sale's goods; an empty page ends the paging. */
    private void getData() {
        // Sends the current pageNumber along with the fixed arguments, the common parameters and
        // the request headers, and tags the request with the activity.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOT)
                .headers(OtherUtils.getHeaderParams(activity))
                .tag(activity)
                .params(OtherUtils.getCommonParams())
                .addParams("activityId", activityId)
                // A flash sale's goods: without an activity id, those of the running flash sale.
                .addParams("activityType", "1")
                .addParams("sortType", "")
                .addParams("pageNumber", pageNumber + "")
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Marks the load as failed without changing pageNumber, so the next
                        // load-more asks for the same page again.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Clears the loading state first, before any of the early returns below.
                        adapter.loadMoreComplete();
                        // Nothing is parsed when the body is empty or when the fragment's view is
                        // gone by the time the reply arrives.
                        if (TextUtils.isEmpty(responseString) || getView() == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        // Any code other than "000000" shows the server's message and stops
                        // further paging.
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(activity, jsonObject.getString("message"));
                            adapter.loadMoreEnd();
                            return;
                        }
                        List<GoodsListBean> list = JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("list").toString(), GoodsListBean.class);
                        // The adapter lays out its flash rows as item type 1.
                        for (GoodsListBean item : list) {
                            item.setItemType(1);
                        }
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // Example: pages 1 and 2 bring goods, so pageNumber reaches 3; page 3
                        // comes back empty, so paging ends with pageNumber still at 3.
                        if (list.size() != 0) {
                            pageNumber++;
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }
}
