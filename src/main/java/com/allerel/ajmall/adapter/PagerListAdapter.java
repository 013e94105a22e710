/*
 * Fills a fixed list of 30 rows in which each row's price text is its position followed by the
 * title given at construction. It ignores any data list and only depends on the title.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;

public class PagerListAdapter extends RecyclerView.Adapter {
    private String title;

    public PagerListAdapter(String title) {
        this.title = title;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        TextView tvPrice = itemView.findViewById(R.id.tv_price);
        // Adding an int to a String concatenates them, so position 3 with title "abc" shows
        // "3abc".
        tvPrice.setText(position + title);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = android.view.View.inflate(parent.getContext(), R.layout.item_recom5, null);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the list always shows positions 0 to 29.
        return 30;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
