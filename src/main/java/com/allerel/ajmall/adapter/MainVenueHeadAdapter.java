/*
 * Shows one banner row in a vlayout-driven list. The layout helper passed in decides where the row
 * sits, and one view holder is inflated. Binding sizes the picture box from the screen width and
 * the stored scale string before it starts the image load, so the box already has its final height
 * when the image arrives.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

/**
 * The festival main venue's top picture: full width and as high as its scale gives.
 */
public class MainVenueHeadAdapter extends DelegateAdapter.Adapter<MainVenueHeadAdapter.MyHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private String topPic;
    private String topScale;
    private boolean isFromHome;

    public MainVenueHeadAdapter(Context context, LayoutHelper layoutHelper, String topPic, String topScale, boolean isFromHome) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.topPic = topPic;
        this.topScale = topScale;
        this.isFromHome = isFromHome;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The row count is exactly one whatever topPic and topScale hold, so the banner row is
        // bound even when the picture string is empty.
        return 1;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_main_venue_head, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The height goes onto the view's existing layout params, which are written back with
        // setLayoutParams so the view measures again. The width stays as the layout file gives it,
        // and OtherUtils.getRatioHeight turns the screen width and scale string into the height.
        ViewGroup.LayoutParams params = holder.ivPic.getLayoutParams();
        params.height = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), topScale);
        holder.ivPic.setLayoutParams(params);
        ImageUtils.loadGifImageCropCorners260_160(context, topPic, holder.ivPic);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        MyHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
