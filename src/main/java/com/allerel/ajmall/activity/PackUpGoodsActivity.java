package com.allerel.ajmall.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PackUpGoodsAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-on goods page (add_on), opened by the action pages addon_items and add_on (extras
 * discountId, page_title, sourceParam, sourceScene): the title over the goods cards of
 * PackUpGoodsAdapter.
 */
public class PackUpGoodsActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private final List<GoodsListBean> goodsList = new ArrayList<>();
    private PackUpGoodsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            viewTitle.setTitle(extras.getString("page_title"));
        }
        rvList.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new PackUpGoodsAdapter(context, goodsList);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
