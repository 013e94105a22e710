/*
 * Shows picture addresses through a layout the caller chooses, which must contain an image view
 * with id iv_pic. Each bind loads the picture through ImageUtils and sets a tap listener. The tap
 * passes the holder's current position to the callback set with setiCallBack, or does nothing when
 * none is set.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * A review's small pictures, in the given layout; a tap reports the picture's position.
 */
public class ImgAdapterForComment extends RecyclerView.Adapter<ImgAdapterForComment.MyHolder> {
    private Context context;
    private List<String> list;
    /**
     * This layout resource is inflated for every cell, so the cell's look and size come from the
     * caller.
     */
    private int layoutRes;
    private ICallBack iCallBack;

    public ImgAdapterForComment(Context context, List<String> list, int layoutRes) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        ImageUtils.loadImage260x260(context, list.get(position), holder.ivPic);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    // The position is read when tapped, not when bound, so it follows moved items;
                    // during a removal it can be NO_POSITION, which is -1.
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

        MyHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
