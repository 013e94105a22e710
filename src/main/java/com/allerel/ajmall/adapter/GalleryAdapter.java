/*
 * Supplies a Gallery with one item_gallery_img cell per ItemsBeanX, loading each item's cover URL
 * into the cell's iv_pic. Cells are reused when convertView is given.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Covers of a gallery home module's goods, one picture per cell of the Gallery.
 */
public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private List<ItemsBeanX> items;

    public GalleryAdapter(Context context, List<ItemsBeanX> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list means no cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_img, parent, false);
        }
        ImageView ivPic = convertView.findViewById(R.id.iv_pic);
        // The image is loaded on every bind, so a reused cell is given this item's cover instead
        // of keeping the old one.
        ImageUtils.loadImage260x260(context, items.get(position).getCoverUrl(), ivPic);
        return convertView;
    }
}
