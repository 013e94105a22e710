/*
 * Hands the string list to BaseQuickAdapter with the item_search_text layout. convert writes each
 * string unchanged into tv_text, and the adapter adds no click handling of its own.
 */
package com.allerel.ajmall.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allerel.ajmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Search suggestions under the search box, one word per row.
 */
public class SearchTextResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchTextResultAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvText = helper.getView(R.id.tv_text);
        tvText.setText(item);
    }
}
