/*
 * Uses the same item_tag layout and binding as TagGoodsAdapter, and applies the grey rectangle
 * drawable in code.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;

import java.util.List;

/**
 * Tag chips of a flash-sale goods row, one per tag text, on a grey chip.
 */
public class TagGoodsAdapterGray extends RecyclerView.Adapter<TagGoodsAdapterGray.MyHolder> {
    private Context context;
    private List<String> list;

    public TagGoodsAdapterGray(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvTag.setText(list.get(position));
        // Setting the drawable here leaves item_tag unchanged for TagGoodsAdapter, which inflates
        // the same layout. Every holder here gets this same drawable, so a recycled chip never
        // keeps another one.
        holder.tvTag.setBackgroundResource(R.drawable.rectangle_gray_gray_c3_8);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTag;

        MyHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
