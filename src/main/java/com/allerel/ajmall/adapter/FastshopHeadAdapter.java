/*
 * Shows the flash-sale time slot labels, one item_fastshop_head cell per string. Each bind
 * compares the position with selected and sets the text colour, background and underline together,
 * so a recycled cell never keeps another slot's look.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;

import java.util.List;

/**
 * The time slots heading a flash sale: one cell per slot label; the current (first) slot is
 * underlined and shown on a dark background.
 */
public class FastshopHeadAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    // The first slot is the current one.
    private int selected = 0;

    public FastshopHeadAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives no cells.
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_fastshop_head, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        boolean isSelected = position == selected;
        holder.tvTime1.setText(list.get(position));
        // The selected cell gets white text on black_333333 with the line visible; every other
        // cell gets black_333333 text on white, with the line INVISIBLE so it still takes up its
        // space.
        holder.tvTime1.setTextColor(context.getResources().getColor(isSelected ? R.color.white : R.color.black_333333));
        holder.rlBackground.setBackgroundResource(isSelected ? R.color.black_333333 : R.color.white);
        holder.viewLine.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_time1)
        TextView tvTime1;
        @BindView(R.id.rl_background)
        RelativeLayout rlBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
