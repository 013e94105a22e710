/*
 * Builds each festival-venue module as one row of an outer vlayout list, and each row holds a
 * nested RecyclerView of cells. Binding reads the bean's type string to choose a title layout and
 * text, a cell layout, and a grid or horizontal layout manager. It then hands the cell list to a
 * new GoodsCellAdapter. GoodsCellAdapter is an inner class, so it uses the outer context to
 * inflate cells, load images and open goods details.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.MainVenueActivitysBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * One module of the festival main venue, on the page's background colour: the module's title
 * (freeGift, flash, lowPrice, cmsItem) and its cells. Goods modules (promotion, lowPrice, cmsItem)
 * scroll sideways, coupons too; freeGift and flash goods and the categoryTop goods are laid out
 * three to a row. A cell shows its item's picture and price; a tap opens the goods.
 */
public class MainVenueHorizontalAdapter extends DelegateAdapter.Adapter<MainVenueHorizontalAdapter.MyHolder> {
    private Context context;
    private LinearLayoutHelper layoutHelper;
    private List<MainVenueActivitysBean> list;
    private String bgColor;
    private boolean isShow;
    private int moduleIndex;

    public MainVenueHorizontalAdapter(Context context, LinearLayoutHelper layoutHelper, List<MainVenueActivitysBean> list, String bgColor, boolean isShow, int moduleIndex) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
        this.bgColor = bgColor;
        this.isShow = isShow;
        this.moduleIndex = moduleIndex;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an error. Each row is one module bean.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_main_venue_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MainVenueActivitysBean bean = list.get(position);
        String type = bean.getType();
        // With an empty colour string no background is set here, so a recycled row keeps whatever
        // background it already had.
        if (!TextUtils.isEmpty(bgColor)) {
            holder.llRoot.setBackgroundColor(OtherUtils.parseColor(bgColor));
        }
        // Rows are recycled, so the old title must be removed first. Without this, a reused row
        // would add a second title inside the same frame.
        holder.flTitle.removeAllViews();
        int titleLayout = titleLayoutOf(type);
        // titleLayoutOf returns 0 for coupon, categoryTop and any unlisted type, so those rows get
        // no title view.
        if (titleLayout != 0) {
            // With attachToRoot true, inflate adds the title to flTitle and returns flTitle
            // itself. The tv_title lookup therefore searches the frame, which now holds only the
            // new title.
            View titleView = LayoutInflater.from(context).inflate(titleLayout, holder.flTitle, true);
            ((TextView) titleView.findViewById(R.id.tv_title)).setText(titleTextOf(type));
        }
        int cellLayout;
        boolean grid;
        // Every cell layout holds the picture (iv_pic) and the price (tv_price).
        switch (type) {
            case "coupon":
                cellLayout = R.layout.main_venue_item_coupon;
                grid = false;
                break;
            case "freeGift":
                cellLayout = R.layout.main_venue_item_freegift;
                grid = true;
                break;
            case "flash":
                cellLayout = R.layout.main_venue_item_flash;
                grid = true;
                break;
            case "categoryTop":
                cellLayout = R.layout.main_venue_item_category;
                grid = true;
                break;
            // Any type not listed above, such as promotion, lowPrice or cmsItem, gets the
            // promotion cell in a sideways strip.
            default:
                cellLayout = R.layout.main_venue_item_promotion;
                grid = false;
                break;
        }
        // Grid types use three columns. For example, a flash module with 7 items lays out rows of
        // 3, 3 and 1. The other types scroll horizontally in normal, not reversed, order.
        holder.rvModule.setLayoutManager(grid ? new GridLayoutManager(context, 3)
                : new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off so the inner list does not take part in nested scrolling
        // with the outer page list.
        holder.rvModule.setNestedScrollingEnabled(false);
        // A categoryTop module keeps its goods in a separate list on the bean. Every other type
        // reads getItems.
        List<ItemsBeanX> cells = "categoryTop".equals(type) ? bean.getCategoryTops() : bean.getItems();
        // A fresh cell adapter is made on every bind, so a recycled row never keeps the previous
        // module's cells.
        holder.rvModule.setAdapter(new GoodsCellAdapter(cells, cellLayout));
    }

    /**
     * Maps a module type to its title layout, with 0 meaning no title. The caller checks for 0
     * before it inflates anything.
     */
    private static int titleLayoutOf(String type) {
        switch (type) {
            case "freeGift":
                return R.layout.main_venue_freegift_title;
            case "flash":
                return R.layout.main_venue_flash_title;
            case "lowPrice":
                return R.layout.main_venue_lowprice_title;
            case "cmsItem":
                return R.layout.main_venue_hot_promotion_title;
            default:
                return 0;
        }
    }

    /**
     * Called only for types that have a title layout, so the default branch in practice serves
     * cmsItem.
     */
    private static int titleTextOf(String type) {
        switch (type) {
            case "freeGift":
                return R.string.main_venue_free_gift;
            case "flash":
                return R.string.main_venue_flash;
            case "lowPrice":
                return R.string.main_venue_low_price;
            default:
                return R.string.main_venue_hot;
        }
    }

    /**
     * Cell adapter for one module. The outer bind chooses the layout resource, and CellHolder
     * looks up the same two view ids whatever layout is used.
     */
    private class GoodsCellAdapter extends RecyclerView.Adapter<CellHolder> {
        private List<ItemsBeanX> items;
        private int layoutRes;

        GoodsCellAdapter(List<ItemsBeanX> items, int layoutRes) {
            this.items = items;
            this.layoutRes = layoutRes;
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CellHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            final ItemsBeanX item = items.get(position);
            holder.tvPrice.setText(item.getSalePrice());
            ImageUtils.loadImage260x260(context, item.getCoverUrl(), holder.ivPic);
            // A cell without a goods id has any listener left from a recycled view cleared, so
            // that cell does nothing when tapped.
            if (TextUtils.isEmpty(item.getItemUniqueId())) {
                holder.itemView.setOnClickListener(null);
                return;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", item.getItemUniqueId());
                    // The transfer data is optional: when extraInfo is null the bundle has no
                    // TRANS_DATA. The source param and scene are put in either way, even when
                    // their values are null.
                    if (item.getExtraInfo() != null) {
                        bundle.putString("TRANS_DATA", item.getExtraInfo().getTransData());
                    }
                    bundle.putString("sourceParam", item.getSourceParam());
                    bundle.putString("sourceScene", item.getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null cell list gives an empty module strip.
            return items == null ? 0 : items.size();
        }
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvPrice;

        CellHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        FrameLayout flTitle;
        RecyclerView rvModule;

        MyHolder(View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.ll_root);
            flTitle = itemView.findViewById(R.id.fl_title);
            rvModule = itemView.findViewById(R.id.rv_module);
        }
    }
}
