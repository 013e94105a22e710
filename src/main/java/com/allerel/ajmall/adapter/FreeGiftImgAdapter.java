/*
 * Fills a RecyclerView with the gifts, one item_freegift_attr_action cell per
 * FreeGiftBean.ItemsBean, and opens the single ActionPagerBean given at construction when any
 * cover is tapped. Each bind adds the gift's unique id to listIds, which callers read through
 * getListIds. Being a HashSet, it holds each id once however often a cell is rebound.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.FreeGiftBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.HashSet;
import java.util.List;

/**
 * The cart's free-gift strip: cover and price (amount and unit) per gift; a tap runs the strip's
 * action (the free-gift page). Ids of the gifts shown are kept for exposure reports.
 */
public class FreeGiftImgAdapter extends RecyclerView.Adapter<FreeGiftImgAdapter.MyHolder> {
    private Context context;
    private List<FreeGiftBean.ItemsBean> list;
    private ActionPagerBean action;
    private HashSet<String> listIds = new HashSet<>();

    public FreeGiftImgAdapter(Context context, List<FreeGiftBean.ItemsBean> list, ActionPagerBean action) {
        this.context = context;
        this.list = list;
        this.action = action;
    }

    /**
     * Returns the live set, not a copy, so later binds keep adding to what the caller holds.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_freegift_attr_action, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        FreeGiftBean.ItemsBean item = list.get(position);
        listIds.add(item.getItemUniqueId());
        // A null price becomes "", so contains and split below never see null.
        String salePrice = item.getSalePrice() == null ? "" : item.getSalePrice();
        // A price with a space is split in two: "9.90 USD" puts "9.90" in tvPrice and "USD" in
        // tvPrice2.
        if (salePrice.contains(" ")) {
            String[] ss = salePrice.split(" ", -1);
            holder.tvPrice.setText(ss[0]);
            holder.tvPrice2.setText(ss[1]);
        } else {
            holder.tvPrice.setText(salePrice);
            // Cleared so a recycled cell does not keep the previous gift's unit.
            holder.tvPrice2.setText("");
        }
        ImageUtils.loadImage260x260Circular(context, item.getCover(), holder.ivLogo, 12);
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every cell opens the same action; which gift was tapped is not passed on.
                AdverUtils.toAdverForObj(context, action);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvPrice;
        TextView tvPrice2;

        MyHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPrice2 = itemView.findViewById(R.id.tv_price2);
        }
    }
}
