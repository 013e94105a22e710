/*
 * Shows each size-table entry as one row holding its key and value text, with the divider line
 * hidden on the first row only. The list is held by reference, so changes made to it by the caller
 * appear after the adapter is notified. Rows are inflated from item_goods_table and their views
 * are bound through ButterKnife.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsPopBean;

import java.util.List;

public class GoodsTableAdapter extends RecyclerView.Adapter<GoodsTableAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<GoodsPopBean.ListBean.SizeTableMap> mList;

    public GoodsTableAdapter(Context context, List<GoodsPopBean.ListBean.SizeTableMap> list) {
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvName.setText(mList.get(position).getK());
        holder.tvValue.setText(mList.get(position).getV());
        // Only position 0 hides the divider; the else branch is needed because a holder that
        // showed row 0 can be reused for a later row and would otherwise keep the line hidden.
        if (position == 0) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the item's root are not resolved
        // against the RecyclerView.
        return new MyViewHolder(inflater.inflate(R.layout.item_goods_table, null));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.view_line)
        View viewLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
