/*
 * Shows recommended goods in item_recom5 rows through MyHolder, whose view fields ButterKnife
 * fills when each holder is created. convert writes the sale and market prices, the follow count
 * and the like icon, loads the cover image, and passes the decoration to GoodsSaleTagUtils, which
 * fills the top tag and both status labels.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The custom holder type lets convert read bound fields directly instead of looking up views by
 * id.
 */
public class HotGoodsAdapterButtomTab extends BaseQuickAdapter<ItemsBeanX, HotGoodsAdapterButtomTab.MyHolder> {
    private Context context;

    public HotGoodsAdapterButtomTab(Context context, @Nullable List<ItemsBeanX> data) {
        super(R.layout.item_recom5, data);
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(MyHolder helper, final ItemsBeanX item) {
        helper.tvPrice.setText(item.getSalePrice());
        helper.tvZanNum.setText(item.getFollowNumberStr());
        helper.tvPrice2.setText(item.getMarketPriceAmount());
        // ORing keeps the paint's existing flags while adding strike-through to the market price.
        helper.tvPrice2.getPaint().setFlags(helper.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the exact string "true" shows the filled follow icon; any other value shows the
        // unfilled one.
        if (item.getFollowed().equals("true")) {
            helper.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
        } else {
            helper.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
        }

        ImageView view = new WeakReference<>(helper.ivPic).get();
        if (view != null) {
            ImageUtils.loadImage260x260(context, item.getCoverUrl(), view);
        }

        // Unlike the three-argument call in HotGoodsAdapter4, this overload also receives the top
        // and bottom status labels.
        GoodsSaleTagUtils.loadSaleTagNew(item.getDecoration(), helper.llTop, helper.tvTop, helper.tvStatusTop, helper.tvStatusButtom);

    }


    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;

        public MyHolder(View view) {
            super(view);
            // Binding in the constructor fills every field before convert first reads them.
            ButterKnife.bind(this, view);
        }
    }
}
