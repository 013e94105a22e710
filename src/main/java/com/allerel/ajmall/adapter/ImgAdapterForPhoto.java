/*
 * Shows picked photos in a row. Each path loads through ImageUtils while netImg is true, the
 * default, or straight through Glide when it is false, and the delete mark appears only when
 * showClose is set. Photo taps and mark taps both go to the one callback, as onClick and onDel,
 * with the holder's position at tap time. The setters take effect on the next bind, so the owner
 * must notify the adapter after changing them.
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
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Photos picked for feedback or a return, in a row: the photo, and a delete mark when deleting
 * is on. Photos are web addresses (loaded with the app's placeholder) or, after picking, local
 * files (loaded as they are). A tap on a photo or on its mark reports the photo's position.
 */
public class ImgAdapterForPhoto extends RecyclerView.Adapter<ImgAdapterForPhoto.MyHolder> {
    private Context context;
    private List<String> list;
    /**
     * True by default, so paths are loaded as web addresses until setNetImg(false) is called.
     */
    private boolean netImg = true;
    private boolean showClose;
    private ICallBack iCallBack;

    public ImgAdapterForPhoto(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setNetImg(boolean netImg) {
        this.netImg = netImg;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_img_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        String path = list.get(position);
        if (netImg) {
            ImageUtils.loadImage260x260(context, path, holder.ivPic);
        } else {
            Glide.with(context).load(path).into(holder.ivPic);
        }
        // Visibility is set on every bind, so a recycled cell never keeps a mark from an earlier
        // setting.
        holder.ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onClick(holder.getAdapterPosition());
                }
            }
        });
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    // The adapter never removes the photo itself; removing the entry from the list
                    // and notifying is left to the callback.
                    iCallBack.onDel(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface ICallBack {
        void onClick(int position);

        void onDel(int position);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivClose;

        MyHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivClose = itemView.findViewById(R.id.iv_close);
        }
    }
}
