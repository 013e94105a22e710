/*
 * Shows free-gift items as a list of cover images, each with a price split across two text views.
 * Tapping any row's image opens the same promotion, held in the ActionPagerBean. Binding a row
 * records that item's unique id in a set, which callers read through getListIds, so the set
 * gathers every item bound at least once. Row views come from one layout and are wired by
 * ButterKnife in the holder.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.FreeGiftBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.HashSet;
import java.util.List;

public class FreeGiftImgAdapterAction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final LayoutInflater inflater;
    private List<FreeGiftBean.ItemsBean> list;
    private Context context;
    private ActionPagerBean action;
    /**
     * Grows as rows bind. Because it is a set, a row that binds again after scrolling adds no
     * duplicate id.
     */
    private HashSet<String> listIds;

    public FreeGiftImgAdapterAction(Context context, List<FreeGiftBean.ItemsBean> list, ActionPagerBean action) {
        this.context = context;
        this.list = list;
        this.action = action;
        inflater = LayoutInflater.from(context);
        listIds = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public HashSet<String> getListIds () {
        return listIds;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        listIds.add(list.get(position).getItemUniqueId());
        String salePrice = list.get(position).getSalePrice();
        // A price containing a space is split at its spaces and only the first two pieces are
        // shown. For "SAR 25" the first view gets "SAR" and the second gets "25". Because the
        // limit is -1, a trailing space gives an empty second piece rather than dropping it.
        if (salePrice.contains(" ")) {
            String[] ss = salePrice.split(" ", -1);
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvPrice.setText(ss[0]);
            myHolder.tvPrice2.setText(ss[1]);
        } else {
            ((MyHolder) holder).tvPrice.setText(list.get(position).getSalePrice());
            ((MyHolder) holder).tvPrice2.setText("");
        }

        ImageUtils.loadImage260x260Circular(context, list.get(position).getCover(),
                ((MyHolder) holder).ivLogo, 12);

        ((MyHolder) holder).ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click always goes to the shared action and not to the tapped item, so every
                // row leads to the same place.
                AdverUtils.toAdverForObj(context, action);
                OtherUtils.doPointForGoogle(context, "spread_cart_free_gift");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_freegift_attr_action, parent, false));
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
