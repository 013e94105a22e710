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
import com.chad.library.adapter.base.BaseViewHolder;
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
 * The goods pages that show a title over goods of URL_GET_HOT, a page at a time, in a two-column grid
 * (HotGoodsAdapter2 unless a page gives its own cards); a goods opens GoodsDetailsActivity as the home
 * cards open it. Each page reads its caller's extras, sets its title and says what each request sends.
 */
public abstract class HotGoodsPageActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /** What each request sends besides the common parameters and pageNumber; null: nothing to ask for. */
    private Map<String, String> params;
    /** Next page to request; it goes up only after a non-empty page. */
    private int pageNumber = 1;
    protected final List<GoodsListBean> goodsList = new ArrayList<>();
    private BaseQuickAdapter<GoodsListBean, BaseViewHolder> adapter;

    /** Sets the title from the caller's extras (empty when it passes none) and returns what to send, or null. */
    protected abstract Map<String, String> readExtras(Bundle extras);

    /** The usual request: the goods of that id under the given key, in the given sort, with the caller's source. */
    protected static Map<String, String> byId(String key, String id, String sortType, Bundle extras) {
        if (TextUtils.isEmpty(id)) return null;
        Map<String, String> params = new HashMap<>();
        params.put(key, id);
        params.put("sortType", sortType);
        params.put("sourceParam", extras.getString("sourceParam", ""));
        params.put("sourceScene", extras.getString("sourceScene", ""));
        return params;
    }

    protected BaseQuickAdapter<GoodsListBean, BaseViewHolder> createAdapter() {
        return new HotGoodsAdapter2(context, goodsList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        params = readExtras(extras == null ? new Bundle() : extras);
        viewTitle.showBackBtn(true);
        rvList.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = createAdapter();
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

    /** Requests page pageNumber of the page's goods; nothing is sent when the page has nothing to ask for. */
    private void getData() {
        if (params == null) {
            return;
        }
        Map<String, String> all = OtherUtils.getCommonParams();
        all.putAll(params);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_HOT)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(all)
                .addParams("pageNumber", pageNumber + "")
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
