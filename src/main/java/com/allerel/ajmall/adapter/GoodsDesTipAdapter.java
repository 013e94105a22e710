/*
 * Shows each shipping tab's description in an item_goods_des_tip cell, parsed as HTML so its
 * markup styles the text.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsDetailsBean;

import java.util.List;

/**
 * The shipping tips of the goods details, one cell per tip text.
 */
public class GoodsDesTipAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDetailsBean.ShippingDescription.WuliuTabs> list;

    public GoodsDesTipAdapter(Context context, List<GoodsDetailsBean.ShippingDescription.WuliuTabs> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // No list means no cells.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_des_tip, parent, false);
        }
        TextView tvTip = convertView.findViewById(R.id.tv_tip);
        String desc = list.get(position).getDesc();
        // A null description becomes empty text instead of going to Html.fromHtml; setting the
        // text on every bind also clears what a recycled cell showed before.
        tvTip.setText(desc == null ? "" : Html.fromHtml(desc));
        return convertView;
    }
}
