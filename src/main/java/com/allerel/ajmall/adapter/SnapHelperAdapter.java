/*
 * onBindViewHolder fills a MyHolder with the cover, sale price and market price from the items
 * list. The row's listener forwards the tapped position to the ICallBack set through setiCallBack.
 * MyHolder is package-private and is also used by SnapHelperAdapter2 for its goods cells, so
 * renaming its fields or the ids it looks up affects both adapters.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Horizontal goods row of a store / special-activity home module: cover, sale price and struck
 * market price per item; a tap reports the item's position.
 */
public class SnapHelperAdapter extends RecyclerView.Adapter<SnapHelperAdapter.MyHolder> {
    private Context context;
    private HostActivitysBean bean;
    private List<ItemsBeanX> items;
    private ICallBack iCallBack;

    public SnapHelperAdapter(Context context, HostActivitysBean bean, List<ItemsBeanX> items) {
        this.context = context;
        this.bean = bean;
        this.items = items;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_snap_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        ItemsBeanX item = items.get(position);
        ImageUtils.loadImage260x260(context, item.getCoverUrl(), holder.ivPic);
        holder.tvPrice.setText(item.getSalePrice());
        holder.tvPrice2.setText(item.getMarketPrice());
        // OR-ing STRIKE_THRU_TEXT_FLAG into the existing flags keeps the other paint flags.
        // Repeating it on every bind changes nothing after the first time.
        holder.tvPrice2.getPaint().setFlags(holder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // getAdapterPosition is read at tap time, not captured during the bind, so the callback
        // gets the item's current index. It is RecyclerView.NO_POSITION (-1) if the item was
        // removed before the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null items gives an empty row, so onBindViewHolder is never called on them.
        return items == null ? 0 : items.size();
    }

    public interface ICallBack {
        void onItemClick(int position);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvPrice;
        TextView tvPrice2;

        MyHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPrice2 = itemView.findViewById(R.id.tv_price2);
        }
    }
}
