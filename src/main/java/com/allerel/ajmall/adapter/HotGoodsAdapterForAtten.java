/*
 * Drives a RecyclerView of goods whose view type is the type field of each GoodsListBean: type 1
 * gets a title row, every other type a goods card. Binding a card records its item id in listIds,
 * which callers read through getListIds, and sets the heart from isFollowed, where type 2 counts
 * as followed by default. Tapping a card opens GoodsDetailsActivity with the goods' ids in a
 * Bundle. Tapping the heart flips the bean's followed flag and icon at once, then posts a cancel
 * or add request.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The followed-goods list: followed goods (type 2), then a title row (type 1) and recommended
 * goods (type 3). A goods card shows cover, sale price, struck market price and its heart; a tap
 * opens the goods, a tap on the heart unfollows or follows it again.
 */
public class HotGoodsAdapterForAtten extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the title row; any other type value is drawn as a goods card.
     */
    private static final int TYPE_TITLE = 1;
    private Context context;
    private List<GoodsListBean> list;
    /**
     * Ids of every goods card bound so far. Being a set, re-binding the same card adds no
     * duplicate; it is never cleared here, so it only grows.
     */
    private Set<String> listIds = new HashSet<>();

    public HotGoodsAdapterForAtten(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    public Set<String> getListIds() {
        return listIds;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type is the view type, so the beans must carry 1 for titles and another
        // value for goods.
        return list.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_atten_title, parent, false));
        }
        // Every non-title type, including 2 and 3, shares the goods layout.
        return new GoodsHolder(inflater.inflate(R.layout.item_atten_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GoodsListBean item = list.get(position);
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tvTitle.setText(item.getTitle());
            // Title rows need no id tracking or click handling.
            return;
        }
        final GoodsHolder goodsHolder = (GoodsHolder) holder;
        // Ids are collected at bind time, so only goods that have scrolled into view are in the
        // set.
        listIds.add(item.getItemUniqueId());
        ImageUtils.loadImage260x260(context, item.getCoverUrl(), goodsHolder.ivPic);
        goodsHolder.tvPrice.setText(item.getSalePrice());
        goodsHolder.tvPrice2.setText(item.getMarketPrice());
        // OR-ing adds the strike-through without clearing the paint's other flags, and repeating
        // it on a recycled holder changes nothing.
        goodsHolder.tvPrice2.getPaint().setFlags(goodsHolder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goodsHolder.ivLike.setImageResource(isFollowed(item) ? R.mipmap.iv_atten_30_true : R.mipmap.iv_atten_30_false);
        goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", item.getItemUniqueId());
                // TRANS_DATA is added only when extra info exists; the other keys are always put,
                // possibly with null values.
                if (item.getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", item.getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", item.getSourceParam());
                bundle.putString("sourceScene", item.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                // Tracking runs after the page is opened, and its exceptions are caught and
                // printed, so a tracking failure never stops the tap.
                try {
                    SensorsDataAPITools.goodsClick(context, item, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        goodsHolder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // The local state flips first. E.g. a type 3 goods with no followed value counts
                // as unfollowed, so it becomes "true" and the add URL is used. A type 2 goods with
                // no value counts as followed, so it becomes "false" and the cancel URL is used.
                if (isFollowed(item)) {
                    item.setFollowed("false");
                    url = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                } else {
                    item.setFollowed("true");
                    url = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                }
                // The icon is redrawn from the new flag before the request is sent, so it changes
                // without waiting for the server.
                goodsHolder.ivLike.setImageResource(isFollowed(item) ? R.mipmap.iv_atten_30_true : R.mipmap.iv_atten_30_false);
                OkHttpUtils.post().url(url)
                        .headers(OtherUtils.getHeaderParams(context))
                        .addParams("itemUniqueId", item.getItemUniqueId())
                        .build()
                        .execute(new BeanCallback(context) {
                            // Both callbacks only pass on to BeanCallback; the bean and icon keep
                            // their new state whatever the result.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                            }

                            @Override
                            public void onResponse(Response response, int id) {
                                super.onResponse(response, id);
                            }
                        });
            }
        });
    }

    // Goods of the followed list (type 2) are followed unless unfollowed here.
    private boolean isFollowed(GoodsListBean item) {
        // For type 2, null and any value but "false" count as followed; for other types only
        // "true" does, so null means not followed.
        if (item.getType() == 2) {
            return !"false".equals(item.getFollowed());
        }
        return "true".equals(item.getFollowed());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        TitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivLike;
        TextView tvPrice;
        TextView tvPrice2;

        GoodsHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPrice2 = itemView.findViewById(R.id.tv_price2);
        }
    }
}
