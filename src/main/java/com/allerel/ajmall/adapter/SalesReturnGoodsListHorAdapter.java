/*
 * Binds each SalesReturnGoodsItem in the list to a row inflated from item_order_goods_hor. It
 * loads the cover through ImageUtils and writes the selected quantity, and rows have no click
 * handling. The constructor keeps the caller's list reference, not a copy, so changes to that list
 * show only after the caller notifies the adapter.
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
import com.allerel.ajmall.bean.SalesReturnGoodsItem;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * The goods chosen for a return, in a horizontal row: cover and the quantity to return.
 */
public class SalesReturnGoodsListHorAdapter extends RecyclerView.Adapter<SalesReturnGoodsListHorAdapter.MyHolder> {
    private Context context;
    private List<SalesReturnGoodsItem> list;

    public SalesReturnGoodsListHorAdapter(Context context, List<SalesReturnGoodsItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_order_goods_hor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        SalesReturnGoodsItem item = list.get(position);
        ImageUtils.loadImage260x260(context, item.getCover(), holder.ivPic);
        // The quantity is prefixed with "x", so a quantity_select of 3 shows as "x3".
        holder.tvNum.setText("x" + item.getQuantity_select());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds no rows and list.get is never
        // reached.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up both views once per inflated row, so rebinding a recycled row needs no findViewById
     * calls.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvNum;

        MyHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
