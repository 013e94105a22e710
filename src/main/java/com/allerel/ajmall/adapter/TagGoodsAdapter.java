/*
 * Inflates item_tag for each entry and writes the tag text into its tv_tag view. Rows have no
 * click handling. The caller's list is read directly, so changes to it need a notify call on the
 * adapter.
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
 * Tag chips of a goods card, one per tag text.
 */
public class TagGoodsAdapter extends RecyclerView.Adapter<TagGoodsAdapter.MyHolder> {
    private Context context;
    private List<String> list;

    public TagGoodsAdapter(Context context, List<String> list) {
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
        // The chip keeps whatever background item_tag defines, unlike TagGoodsAdapterGray, which
        // overrides it on the same layout.
        holder.tvTag.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero chips, so list.get is never reached.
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
