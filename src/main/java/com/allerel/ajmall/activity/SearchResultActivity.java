package com.allerel.ajmall.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HAdapterForSearchResult;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results (search-item), opened from the search page, the goods page's tags and the action
 * pages search and /ajmall/search (extras key_word, key_param, key_type, key_type2, search_type,
 * last_pager): the searched word as title over the goods cards of HAdapterForSearchResult.
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private final List<GoodsListBean> goodsList = new ArrayList<>();
    private HAdapterForSearchResult adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            viewTitle.setTitle(extras.getString("key_word"));
        }
        rvList.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new HAdapterForSearchResult(context, goodsList);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
