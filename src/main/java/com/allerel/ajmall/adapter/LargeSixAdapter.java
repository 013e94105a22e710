/*
 * Feeds a BaseAdapter grid from a list of ItemsBeanX. The count is capped at six, so only the
 * first six goods appear however long the list is. Each cell loads its cover through ImageUtils
 * and shows the sale price.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Grid of the first six goods of a curve-fashion module: cover and sale price.
 */
public class LargeSixAdapter extends BaseAdapter {
    private static final int MAX = 6;
    private Context context;
    private List<ItemsBeanX> items;

    public LargeSixAdapter(Context context, List<ItemsBeanX> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // With 10 items the grid shows 6, with 4 it shows 4, and a null list shows none.
        return items == null ? 0 : Math.min(MAX, items.size());
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is given for reuse, and its child views are looked up
        // again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_large_six, parent, false);
        }
        ImageView ivPic = convertView.findViewById(R.id.iv_pic);
        TextView tvPrice = convertView.findViewById(R.id.tv_price);
        ItemsBeanX item = items.get(position);
        ImageUtils.loadImage260x260(context, item.getCoverUrl(), ivPic);
        tvPrice.setText(item.getSalePrice());
        return convertView;
    }
}
