/*
 * Shows one cover picture per `ItemViewListBean` in a `RecyclerView`. Every picture's click goes
 * to the single `ICallBack.logoClick`, which carries no position, so the host treats any picture
 * as a tap on the brand as a whole. The callback and brand id are set after construction through
 * setters.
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
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Goods pictures of a followed brand, in a horizontal row; a tap on any picture is a tap on the
 * brand.
 */
public class AttrStoreImgAdapter extends RecyclerView.Adapter<AttrStoreImgAdapter.MyHolder> {
    private Context context;
    private List<AttenBean.ItemViewListBean> list;
    private String brandId;
    private ICallBack iCallBack;

    public AttrStoreImgAdapter(Context context, List<AttenBean.ItemViewListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout is inflated without attaching, so `RecyclerView` can add it itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_attr_store_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ImageUtils.loadImage260x260(context, list.get(position).getCoverUrl(), holder.ivPic);
        // The listener is set on every bind; it reads `iCallBack` when tapped, so a callback set
        // later still applies.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a tap does nothing.
                if (iCallBack != null) {
                    iCallBack.logoClick();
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
        void logoClick();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        MyHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
