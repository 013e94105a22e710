package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The goods of one category of the new-in page (category_goods), opened by the action page
 * category_goods (extras categoryId, firstOnShelveDate, categoryIds, itemIds, filterFangPai, type,
 * moudleId, sourceParam, sourceScene): that category's goods, newest first (URL_GET_HOT by categoryId
 * with the other extras), a page at a time, in a two-column grid.
 */
public class DailyNewCategoryGoodsActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private String categoryId = "";
    /** The other filters its caller hands on, sent with each request. */
    private final Map<String, String> filters = new HashMap<>();
    private String sourceParam = "";
    private String sourceScene = "";
    /** Next page to request; it goes up only after a non-empty page. */
    private int pageNumber = 1;
    private final List<GoodsListBean> goodsList = new ArrayList<>();
    private HotGoodsAdapter2 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getString("categoryId", "");
            for (String key : new String[]{"firstOnShelveDate", "categoryIds", "itemIds", "filterFangPai", "type", "moudleId"}) {
                filters.put(key, bundle.getString(key, ""));
            }
            sourceParam = bundle.getString("sourceParam", "");
            sourceScene = bundle.getString("sourceScene", "");
        }
        viewTitle.setTitle(R.string.screens_daily_new);
        viewTitle.showBackBtn(true);
        rvList.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new HotGoodsAdapter2(context, goodsList);
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvList);
    }

    @Override
    protected void initData() {
        getData();
    }

    /** Requests page pageNumber of the category's newest goods; nothing is sent without a category id. */
    private void getData() {
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        Map<String, String> params = OtherUtils.getCommonParams();
        params.putAll(filters);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_HOT)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(params)
                .addParams("categoryId", categoryId)
                .addParams("sortType", "9")
                .addParams("pageNumber", pageNumber + "")
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (rvList == null) return;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (rvList == null) return;
                        adapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseString)) return;
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        List<GoodsListBean> list = JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("list").toJSONString(), GoodsListBean.class);
                        goodsList.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (list.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            pageNumber++;
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                GoodsListBean goods = goodsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", goods.getItemUniqueId());
                if (goods.getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", goods.getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", goods.getSourceParam());
                bundle.putString("sourceScene", goods.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
    }
}
