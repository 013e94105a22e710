/*
 * Binds one order's goods to a horizontal strip, one cell per PayProductListBean with its cover
 * and quantity. A null list gives an empty strip. OrderSection creates a new instance each time it
 * binds an order card.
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
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * The goods of one order, in a horizontal row: cover and quantity per goods.
 */
public class OrderGoodsHorListAdapter extends RecyclerView.Adapter<OrderGoodsHorListAdapter.MyHolder> {
    private Context context;
    private List<PayProductListBean> list;

    public OrderGoodsHorListAdapter(Context context, List<PayProductListBean> list) {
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
        PayProductListBean bean = list.get(position);
        ImageUtils.loadImage260x260(context, bean.getCover(), holder.ivPic);
        // The quantity is joined to an "x" as it stands, so a quantity of 3 shows "x3".
        holder.tvNum.setText("x" + bean.getQuantity());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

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
