/*
 * Fills a ListView-style adapter with home sections. Each row shows a section's title, a fixed
 * "all" text from string resources, and a horizontal list whose GalleryAdapter is built from that
 * section's items. Rows are recycled through the view tag, which holds a ButterKnife-bound holder.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.view.HorizontalListView;

import java.util.List;

/**
 * Home sections as list rows: the section's title, an "all" label and its goods covers in a
 * horizontal list.
 */
public class HostAdapter extends BaseAdapter {
    private Context context;
    private List<HostActivitysBean> list;

    public HostAdapter(Context context, List<HostActivitysBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index it without that check, so they
        // rely on being called only for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check; the position must come from the range getCount gave.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // On a row's first use it is inflated and its holder kept in the tag, so recycled rows
            // skip the id lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_host_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        HostActivitysBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvAll.setText(R.string.all_text);
        // A new GalleryAdapter is made on every bind, so a recycled row never shows the previous
        // section's items.
        holder.horView.setAdapter(new GalleryAdapter(context, bean.getItems()));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.hor_view)
        HorizontalListView horView;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
