/*
 * Shows each child category of a home-page bottom floor as a logo and a name, inside a vlayout
 * DelegateAdapter that uses the LayoutHelper handed in by its creator. Binding loads the logo
 * through ImageUtils and puts a tap handler on the logo that opens CategoryActivity with that
 * child's category id and source values, then reports the click to Sensors analytics.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.bean.ChildrenBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * 首页底部分类楼层子类适配器
 */

public class HostBottomRvAdapterChild extends DelegateAdapter.Adapter<HostBottomRvAdapterChild.MyHolder> {

    /**
     * Stored as given, so later edits the caller makes to this list are what getItemCount and
     * binding read; it must not be null.
     */
    private List<ChildrenBean> list;
    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;


    public HostBottomRvAdapterChild(Context context, LayoutHelper layoutHelper, List<ChildrenBean> list) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * vlayout lays out this adapter's rows with the returned helper, so the layout is decided by
     * whoever builds the adapter.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.tvMenu.setText(list.get(position).getName());
        ImageUtils.loadImage260x260(context, list.get(position).getLogoUrl(), holder.ivLogo);
        // Only the logo is clickable; the handler reads the list at click time with the position
        // captured at bind, so a tap on the row bound at position 2 sends the third child's ids.
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View arg0) {
                // The bundle carries the tapped child's category id plus its source param and
                // scene as strings for CategoryActivity.
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", list.get(position).getCategoryId());
                bundle.putString("sourceParam", list.get(position).getSourceParam());
                bundle.putString("sourceScene", list.get(position).getSourceScene());
                OtherUtils.openActivity(context, CategoryActivity.class, bundle);
                // The click is reported to Sensors after the activity has been requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new MyHolder(inflater.inflate(R.layout.item_menu_child, parent, false));
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_menu)
        TextView tvMenu;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        public MyHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvMenu and ivLogo through the generated binding class, so
            // both are set before any onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }
}
