/*
 * Supplies the home banner's page view: `createView` makes a center-cropped `ImageView` and keeps
 * it, and `onBind` loads the page's picture URL into that same view.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.view.banner.MZViewHolder;

/**
 * One page of the home banner: the picture at the page's URL.
 */
public class BannerViewHolder implements MZViewHolder<String> {
    /**
     * Set in `createView`, so `onBind` relies on `createView` having run first on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        ImageUtils.loadGifImageCropCorners260_160(context, data, imageView);
    }
}
