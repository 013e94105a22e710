package com.allerel.ajmall.activity;

import android.os.Bundle;

import com.allerel.ajmall.adapter.PackUpGoodsAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

/**
 * The add-on goods page (add_on), opened by the action pages addon_items and add_on (extras
 * discountId, page_title, sourceParam, sourceScene): the title over the add-on goods of that discount
 * (URL_GET_HOT by discountId), a page at a time, as the goods cards of PackUpGoodsAdapter.
 */
public class PackUpGoodsActivity extends HotGoodsPageActivity {

    @Override
    protected Map<String, String> readExtras(Bundle extras) {
        viewTitle.setTitle(extras.getString("page_title"));
        return byId("activityId", extras.getString("discountId", ""), "", extras);
    }

    @Override
    protected BaseQuickAdapter<GoodsListBean, BaseViewHolder> createAdapter() {
        return new PackUpGoodsAdapter(context, goodsList);
    }
}
