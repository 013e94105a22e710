/*
 * Binds each `GoodsListBean` to a grid cell showing the cover, the sale price and the
 * struck-through market price. A tap opens `GoodsDetailsActivity` with the goods id, source values
 * and any transfer data, then reports the click for analytics.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Goods grid of the Me tab (recommended / history lists): cover, sale price and struck market
 * price; a tap opens the goods.
 */
public class AccountGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    private Context context;

    public AccountGoodsAdapter(Context context, @Nullable List<GoodsListBean> data) {
        super(R.layout.item_goods_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPrice2 = helper.getView(R.id.tv_price2);
        ImageUtils.loadImage260x260(context, item.getCoverUrl(), ivPic);
        tvPrice.setText(item.getSalePrice());
        tvPrice2.setText(item.getMarketPrice());
        // OR-ing in the strike flag keeps the paint's other flags; setting it on every bind keeps
        // recycled cells struck through.
        tvPrice2.getPaint().setFlags(tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", item.getItemUniqueId());
                // Transfer data is added only when `extraInfo` exists, so goods without it open
                // with no `TRANS_DATA` extra.
                if (item.getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", item.getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", item.getSourceParam());
                bundle.putString("sourceScene", item.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                // The analytics report runs after navigation starts, and any exception from it is
                // caught and printed, so a failing report cannot stop the tap.
                try {
                    SensorsDataAPITools.goodsClick(context, item, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
