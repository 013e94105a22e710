/*
 * Lists LanguBean rows in the item_area layout, showing each language type and a check mark only
 * where the flag equals 1. The adapter never changes flags itself. A tap only reports the clicked
 * view and the holder's current position to the listener, which must update the flags and notify
 * the adapter for the check to move.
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
import com.allerel.ajmall.bean.LanguBean;

import java.util.List;

/**
 * The language choices of the first guide page: the language's name per row, checked on the
 * chosen one (flag 1); a tap reports the row.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyHolder> {
    private Context context;
    private List<LanguBean> list;
    private OnItemClickListener onItemClickListener;

    public LanguageAdapter(Context context, List<LanguBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        LanguBean bean = list.get(position);
        holder.tvName.setText(bean.getLanguType());
        // Unchecked rows make the mark INVISIBLE rather than GONE, so it keeps its room and
        // checked and unchecked rows share one layout.
        holder.ivCheck.setVisibility(bean.getFlag() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when tapped, so it matches the row even after the list
                    // shifts; with no listener, taps do nothing.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivCheck;

        MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
