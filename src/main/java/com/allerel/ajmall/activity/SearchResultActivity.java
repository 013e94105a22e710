/*
 * Reads the search word, parameter and type from the intent, then pages through the matching
 * goods. Each getData call requests page pageNumber and appends the result to goodsList, the list
 * the adapter renders. The first page comes from initData and later pages from the adapter's
 * load-more callback, so pageNumber and goodsList are shared by those calls and by the layout
 * toggle. The toggle rewrites every loaded item's type and the grid's span count together, and
 * later pages take their item type from isGrid.
 */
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
import com.allerel.ajmall.adapter.HAdapterForSearchResult;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Search results (search-item), opened from the search page, the goods page's tags and the action
 * pages search and /ajmall/search (extras key_word, key_param, key_type, key_type2, search_type,
 * last_pager): the searched word as title over the goods that match it (URL_GET_HOT by keywords, and
 * by category when key_type is "category"), a page at a time, as the cards of HAdapterForSearchResult.
 * The title bar's right button switches between two cards a row (follow) and one a row (add to cart).
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private final List<GoodsListBean> goodsList = new ArrayList<>();
    private HAdapterForSearchResult adapter;
    private GridLayoutManager layoutManager;
    /**
     * Empty defaults keep the request parameters non-null when the intent carries no extras.
     */
    private String keyWord = "";
    private String keyParam = "";
    private String keyType = "";
    /** Next page to request; it goes up only after a non-empty page. */
    private int pageNumber = 1;
    /** Two cards a row (item type 0), else one row per goods (item type 1). */
    private boolean isGrid = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initView() {
        // A missing key falls back to an empty string, so with no key_word the title is empty and
        // the keywords parameter is sent empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            keyWord = extras.getString("key_word", "");
            keyParam = extras.getString("key_param", "");
            keyType = extras.getString("key_type", "");
        }
        viewTitle.setTitle(keyWord);
        viewTitle.showBackBtn(true);
        viewTitle.setRightImage(android.R.drawable.ic_menu_sort_by_size);
        // Starts with two spans to match isGrid being true; the toggle later switches between two
        // and one.
        layoutManager = new GridLayoutManager(context, 2);
        rvList.setLayoutManager(layoutManager);
        adapter = new HAdapterForSearchResult(context, goodsList);
        rvList.setAdapter(adapter);
        // Load-more calls getData with the current pageNumber. Because pageNumber grows only after
        // a non-empty page, a failed load that is retried asks for the same page again.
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

    /** Requests page pageNumber of the goods matching the search. */
    private void getData() {
        GetBuilder builder = OkHttpUtils.get().url(ConstantUrl.URL_GET_HOT);
        builder.tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("keywords", keyWord)
                .addParams("sortType", "")
                .addParams("pageNumber", pageNumber + "");
        // categoryId is added only when key_type is exactly "category"; for any other type,
        // key_param is not sent at all.
        if ("category".equals(keyType)) {
            builder.addParams("categoryId", keyParam);
        }
        builder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // rvList becomes null once the bindings are cleared, and checking it skips any
                // work for a response that arrives after that.
                if (rvList == null) return;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (rvList == null) return;
                // Loading is marked complete before any parsing, so an empty body or an error code
                // still ends the load state. loadMoreEnd below is reached only for a page with no
                // items.
                adapter.loadMoreComplete();
                if (TextUtils.isEmpty(responseString)) return;
                JSONObject jsonObject = JSON.parseObject(responseString);
                // Only the code "000000" counts as success. Any other code, or no code at all,
                // shows the server's message and adds nothing.
                if (!"000000".equals(jsonObject.getString("code"))) {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                    return;
                }
                // Reads data.list. Each parsed item gets the current layout's item type before it
                // is added, so a page loaded while in list mode is shown as full rows.
                List<GoodsListBean> list = JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("list").toJSONString(), GoodsListBean.class);
                for (GoodsListBean goods : list) {
                    goods.setItemType(isGrid ? 0 : 1);
                }
                goodsList.addAll(list);
                adapter.notifyDataSetChanged();
                // Example: after pages 1 and 2 return items, pageNumber is 3. If page 3 comes back
                // empty, pageNumber stays 3 and the adapter stops asking for more.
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
        viewTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: in grid mode (isGrid true, span 2), a tap sets isGrid false, gives
                // every loaded item type 1 and sets the span to 1, so each goods takes a whole
                // row.
                isGrid = !isGrid;
                for (GoodsListBean goods : goodsList) {
                    goods.setItemType(isGrid ? 0 : 1);
                }
                layoutManager.setSpanCount(isGrid ? 2 : 1);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // position indexes goodsList directly, the same list the adapter was built on.
                GoodsListBean goods = goodsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", goods.getItemUniqueId());
                // TRANS_DATA is put only when the goods has extra info. The other three extras are
                // always put, even when their values are null.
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
