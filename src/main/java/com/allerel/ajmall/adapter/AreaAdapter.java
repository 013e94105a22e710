/*
 * Serves a `ListView` of regions, reusing row views when given one. Each row shows the region name
 * and a check when the region's flag is 1. A null list counts as empty.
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
import com.allerel.ajmall.bean.AreaBean;

import java.util.List;

/**
 * The region list of the region page: the region's name per row, checked on the chosen one (flag 1).
 */
public class AreaAdapter extends BaseAdapter {
    private Context context;
    private List<AreaBean> list;

    public AreaAdapter(Context context, List<AreaBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // `getCount` guards against a null list, so `getView` and `getItem` are never asked for a
        // row when the list is null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        ImageView ivCheck = convertView.findViewById(R.id.iv_check);
        AreaBean bean = list.get(position);
        tvName.setText(bean.getRegionName());
        // Visibility is set on every bind, so a reused row never keeps a stale check; any flag
        // other than 1 hides it.
        ivCheck.setVisibility(bean.getFlag() == 1 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
