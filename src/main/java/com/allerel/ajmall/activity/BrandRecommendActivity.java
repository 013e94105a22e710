/*
 * Lists brand stores in a vertical RecyclerView. initView builds an adapter over the stores list,
 * initData fetches the list and replaces its contents, and initListener opens BrandActivity for
 * the tapped store. The adapter holds the same stores instance, so the list must be changed in
 * place and followed by notifyDataSetChanged. initListener uses adapter, so initView must run
 * before it.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HostStoreImgAdapter;
import com.allerel.ajmall.bean.HostStoreBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The list of all brands (all-brand-list), opened by the home stores' segment title and the action page
 * brand_list: each brand's store (URL_GET_BRAND_LIST) with its picture, logo, name, followers, the
 * categories it sells and its goods (HostStoreImgAdapter); a tap on a store opens its brand page.
 */
public class BrandRecommendActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private final List<HostStoreBean> stores = new ArrayList<>();
    private BaseQuickAdapter<HostStoreBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_brands);
        viewTitle.showBackBtn(true);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Binds one item_host_store row per store; each row carries its own horizontal list of
        // that store's goods.
        adapter = new BaseQuickAdapter<HostStoreBean, BaseViewHolder>(R.layout.item_host_store, stores) {
            @Override
            protected void convert(BaseViewHolder helper, HostStoreBean store) {
                ImageUtils.loadImage260x260(context, store.getBackgroundUrl(), helper.getView(R.id.iv_cir));
                ImageUtils.loadImage260x260(context, store.getLogoUrl(), helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_store_name, store.getStoreName());
                helper.setText(R.id.tv_num, store.getFollowNumberString());
                // ll_tip and ll_right are set visible on each bind, so these rows show both
                // sections whatever visibility the layout gives them by default.
                helper.getView(R.id.ll_tip).setVisibility(View.VISIBLE);
                // Joins the tags with single spaces, so tags A and B give "A B", and an empty list
                // gives an empty string.
                helper.setText(R.id.tv_tag, TextUtils.join(" ", store.getStoreTags()));
                helper.getView(R.id.ll_right).setVisibility(View.VISIBLE);
                RecyclerView goods = helper.getView(R.id.recyclerview);
                // A new layout manager and adapter are set on each bind, so a recycled row never
                // shows the goods of the store it held before.
                goods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                goods.setAdapter(new HostStoreImgAdapter(context, store.getItems()));
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        OkHttpUtils.get().url(ConstantUrl.URL_GET_BRAND_LIST)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Returns if the list view is already unbound or the body is empty, so a
                        // late response after unbinding does nothing.
                        if (rvList == null || TextUtils.isEmpty(responseString)) return;
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        // Any code other than 000000 shows the server's message as a toast and
                        // keeps the current list.
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        // Clearing before adding stops a second response from duplicating stores,
                        // and the list stays the adapter's instance.
                        stores.clear();
                        // Reads data.list, serialises it back to JSON text and parses that into
                        // HostStoreBean objects.
                        stores.addAll(JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("list").toJSONString(), HostStoreBean.class));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                HostStoreBean store = stores.get(position);
                Bundle bundle = new Bundle();
                // The store id is passed as brand_id, which BrandActivity reads as the brand to
                // show, together with the two source values.
                bundle.putString("brand_id", store.getStoreId());
                bundle.putString("sourceParam", store.getSourceParam());
                bundle.putString("sourceScene", store.getSourceScene());
                OtherUtils.openActivity(context, BrandActivity.class, bundle);
            }
        });
    }
}
