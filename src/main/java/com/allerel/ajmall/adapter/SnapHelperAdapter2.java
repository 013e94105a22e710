/*
 * Each position takes its view type from its entry. An entry flagged ITEM_TYPE_EMPTY or lacking a
 * cover becomes an AllHolder, and any other entry becomes a SnapHelperAdapter.MyHolder with the
 * goods layout. onBindViewHolder tells the two apart by holder class, so getItemViewType and
 * onCreateViewHolder must keep pairing TYPE_ALL with AllHolder. Goods cells add their item ids to
 * listIds as they are bound and forward taps to the ICallBack. The tile ignores the callback.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.HotPageActivity;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.HashSet;
import java.util.List;

/**
 * Horizontal goods row of a category home module. Goods show cover and prices and report their
 * position when tapped. An entry without a cover (the ItemsBeanX(2) placeholder, or the one
 * appended when the row is scrolled to its end) is the "view all" tile, which opens the
 * module's page (HotPageActivity) itself.
 */
public class SnapHelperAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two type values are only compared with each other, so any two distinct ints would work.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_ALL = 2;
    private Context context;
    private HostActivitysBean bean;
    private List<ItemsBeanX> items;
    private ICallBack iCallBack;
    // Ids of the goods bound so far, for exposure reports.
    private HashSet<String> listIds = new HashSet<>();

    public SnapHelperAdapter2(Context context, HostActivitysBean bean, List<ItemsBeanX> items) {
        this.context = context;
        this.bean = bean;
        this.items = items;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Returns the live set, not a copy, so a caller that clears it also clears it here. This class
     * only adds to the set.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    /**
     * TextUtils.isEmpty is true for a null or zero-length cover URL, so such an entry becomes the
     * tile even if its item type says goods.
     */
    @Override
    public int getItemViewType(int position) {
        ItemsBeanX item = items.get(position);
        if (item.getItemType() == ItemsBeanX.ITEM_TYPE_EMPTY || TextUtils.isEmpty(item.getCoverUrl())) {
            return TYPE_ALL;
        }
        return TYPE_GOODS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ALL) {
            return new AllHolder(inflater.inflate(R.layout.item_snap_all, parent, false));
        }
        return new SnapHelperAdapter.MyHolder(inflater.inflate(R.layout.item_snap_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The tile binds no item data. Its listener builds the page extras from the module bean at
        // tap time, so it sends the bean's store id, title and source fields as they are then.
        if (holder instanceof AllHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_id", bean.getStoreId());
                    bundle.putString("page_title", bean.getTitle());
                    bundle.putString("sourceParam", bean.getSourceParam());
                    bundle.putString("sourceScene", bean.getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class, bundle);
                }
            });
            return;
        }
        // This cast holds because onCreateViewHolder creates every non-tile view type as a
        // SnapHelperAdapter.MyHolder.
        SnapHelperAdapter.MyHolder goodsHolder = (SnapHelperAdapter.MyHolder) holder;
        ItemsBeanX item = items.get(position);
        // The id is added on every bind, but the set keeps one copy, so a row scrolled in and out
        // several times is counted once. A null id is stored as a single null entry.
        listIds.add(item.getItemUniqueId());
        ImageUtils.loadImage260x260(context, item.getCoverUrl(), goodsHolder.ivPic);
        goodsHolder.tvPrice.setText(item.getSalePrice());
        goodsHolder.tvPrice2.setText(item.getMarketPrice());
        goodsHolder.tvPrice2.getPaint().setFlags(goodsHolder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    // The index is read at tap time and can be RecyclerView.NO_POSITION if the
                    // item was removed first. Tile positions never reach this callback.
                    iCallBack.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface ICallBack {
        void onItemClick(int position);
    }

    /**
     * Holds no view references because the tile's views are never updated in code.
     */
    static class AllHolder extends RecyclerView.ViewHolder {
        AllHolder(View itemView) {
            super(itemView);
        }
    }
}
