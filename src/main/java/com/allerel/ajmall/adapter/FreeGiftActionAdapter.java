/*
 * Lists free-gift items in a RecyclerView, inflating item_free_action for each row and binding it
 * through MyHolder. Each bind splits the sale price text into a price and a tip, loads the cover
 * with rounded corners, and sets a click listener on the picture. Clicks go to an optional
 * ICallBack with the row's position.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PopuBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class FreeGiftActionAdapter extends RecyclerView.Adapter<FreeGiftActionAdapter.MyHolder> {

    private Context context;
    private List<PopuBean.FreeGiftBean.ItemsBean> mlist;
    private LayoutInflater inflater;

    public FreeGiftActionAdapter(Context context, List<PopuBean.FreeGiftBean.ItemsBean> mlist) {
        this.context = context;
        this.mlist = mlist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Optional; when it is null, clicks on a picture are only tracked.
     */
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String salePrice = mlist.get(position).getSalePrice();
        // The text before the first space becomes the price and the next piece the tip: "9.9 each"
        // gives "9.9" and "each", while "a b c" shows "a" and "b" and drops "c". The -1 limit
        // keeps a trailing empty piece, so "9.9 " gives an empty tip.
        if (salePrice.contains(" ")) {
            String[] split = salePrice.split(" ", -1);
            holder.tvPrice.setText(split[0]);
            holder.tvTip.setText(split[1]);
        } else {
            holder.tvPrice.setText(salePrice);
            // The tip is cleared so a recycled row does not keep the previous item's tip.
            holder.tvTip.setText("");
        }
        ImageUtils.loadGifImageCropCorners260_160Circle(context, mlist.get(position).getCover(), holder.ivPic, 12);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null) {
                    // The position is read when clicked, so it matches the row's current place in
                    // the layout.
                    iCallBack.onClick(holder.getLayoutPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it keeps the layout params from the parent,
        // as RecyclerView requires.
        View inflate = inflater.inflate(R.layout.item_free_action, parent, false);
        return new MyHolder(inflate);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_tip)
        TextView tvTip;


        public MyHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the layout position of a clicked picture.
     */
    public interface ICallBack {
        void onClick(int position);
    }
}
