/*
 * Fills a grid of item_goods_buttom cells from GoodsListBean with the cover, the sale price and
 * the market price, the last struck through. Each bind records the goods' unique id in listIds,
 * read through getListIds. It also installs a click listener that passes the position to the
 * OnItemClickListener if one is set.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * "You may also like" goods under the goods details, in a grid: cover, sale price and struck
 * market price; a tap reports the position. Ids of the goods shown are kept for exposure
 * reports.
 */
public class GoodsButtomAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsListBean> list;
    /**
     * A Set, so an id bound many times by scrolling is kept once.
     */
    private Set<String> listIds = new HashSet<>();
    private OnItemClickListener itemClickListener;

    public GoodsButtomAdapter(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Hands out the live set, so ids bound afterwards still show up in it.
     */
    public Set<String> getListIds() {
        return listIds;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_buttom, parent, false);
        }
        ImageView ivPic = convertView.findViewById(R.id.iv_pic);
        TextView tvPrice = convertView.findViewById(R.id.tv_price);
        TextView tvPrice2 = convertView.findViewById(R.id.tv_price2);
        GoodsListBean item = list.get(position);
        listIds.add(item.getItemUniqueId());
        ImageUtils.loadImage260x260(context, item.getCoverUrl(), ivPic);
        tvPrice.setText(item.getSalePrice());
        tvPrice2.setText(item.getMarketPrice());
        // The strike flag is OR'd onto the existing paint flags, so other flags stay, and setting
        // it again on a recycled cell changes nothing.
        tvPrice2.getPaint().setFlags(tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Replaced on each bind so the click reports this cell's position; with no listener set,
        // the tap is ignored.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
