/*
 * Uses BaseQuickAdapter with the item_like_select layout; convert puts each entry's string into
 * the tv_name text view, and no selection state is kept here.
 */
package com.allerel.ajmall.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allerel.ajmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The "choose what you like" grid: one cell per entry, showing its text.
 */
public class LikeSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LikeSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_like_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item);
    }
}
