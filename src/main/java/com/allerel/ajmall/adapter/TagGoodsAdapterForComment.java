/*
 * Works like TagGoodsAdapter but inflates whatever layout resource the caller passes, so one
 * adapter serves several chip layouts. Every layout given must contain a TextView with id tv_tag.
 * Otherwise findViewById returns null and onBindViewHolder throws on setText.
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
 * The options a reviewer picked, one chip per text, in the given layout.
 */
public class TagGoodsAdapterForComment extends RecyclerView.Adapter<TagGoodsAdapterForComment.MyHolder> {
    private Context context;
    private List<String> list;
    /**
     * Every row uses this layout, since getItemViewType is not overridden and all rows share view
     * type 0.
     */
    private int layoutRes;

    public TagGoodsAdapterForComment(Context context, List<String> list, int layoutRes) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvTag.setText(list.get(position));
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
