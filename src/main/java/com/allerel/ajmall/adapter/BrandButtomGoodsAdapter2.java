/*
 * Binds each `GoodsListBean` to a cell showing its cover and sale price, and reports taps by
 * adapter position through `ICallBack`. While binding, it records each shown item's id in
 * `listIds`, which callers read through `getListIds`.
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
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods of the brand on the goods-details page, three to a row: cover and sale price; a tap
 * reports the position. Ids of the goods shown are kept for exposure reports.
 */
public class BrandButtomGoodsAdapter2 extends RecyclerView.Adapter<BrandButtomGoodsAdapter2.MyHolder> {
    private Context context;
    private List<GoodsListBean> list;
    /**
     * A `HashSet`, so an item bound several times while scrolling is counted once.
     */
    private Set<String> listIds = new HashSet<>();
    private ICallBack iCallBack;

    public BrandButtomGoodsAdapter2(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Returns the live set, not a copy, so later binds keep adding to what the caller holds.
     */
    public Set<String> getListIds() {
        return listIds;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        GoodsListBean item = list.get(position);
        // Ids are added when a cell is bound, which is when `RecyclerView` prepares it for the
        // screen.
        listIds.add(item.getItemUniqueId());
        ImageUtils.loadImage260x260(context, item.getCoverUrl(), holder.ivPic);
        holder.tvPrice.setText(item.getSalePrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    // `getAdapterPosition` is read at tap time, so it follows later inserts or
                    // removals; it is `RecyclerView.NO_POSITION` (-1) if the item has been
                    // removed.
                    iCallBack.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface ICallBack {
        void onClick(int position);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvPrice;

        MyHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
