/*
 * Shows a list of account service entries as rows in a list view and sends taps on a row to
 * AccountSettingJumpUtils. getView reuses a recycled row by reading back the holder stored in its
 * tag, then fills that holder from the entry at the same position. The group string given at
 * construction is passed on with every tap. The list is held by reference, so the row count and
 * contents follow whatever that list holds when the view next asks.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.utils.AccountSettingJumpUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class OtherAdapter extends BaseAdapter {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * getCount and getItem read this list directly, so it must not be null.
     */
    private List<AccountInfosBean.ServiceBean.ListBean> list;
    private String el_group;

    public OtherAdapter(Context context, List<AccountInfosBean.ServiceBean.ListBean> list, String
            el_group) {
        this.context = context;
        this.list = list;
        this.el_group = el_group;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable when the list's order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is no recycled row, so a new one is inflated and its holder is
        // stored as the tag; a recycled row already carries the holder from this branch.
        if (view == null) {
            view = inflater.inflate(R.layout.item_user_other, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AccountInfosBean.ServiceBean.ListBean item = list.get(i);
        // The divider is shown only for flag 1 and hidden otherwise, so a recycled row never keeps
        // a divider from an earlier entry.
        if (item.getFlag() == 1) {
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.GONE);
        }
        holder.tvLeft.setText(item.getTitle());
        ImageUtils.loadImage260x260NoCrop(context, item.getIcon(), holder.ivLeft);
        // Each bind sets a fresh listener on the row root, replacing the old one, so a recycled
        // row always jumps for the entry it now shows.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AccountSettingJumpUtils.clickItem(context, item, el_group);
                // The tap is handed to analytics tracking after the jump has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.view_line)
        View viewLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
