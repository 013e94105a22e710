package com.allerel.ajmall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads one page of a newHot banner from its item's cover.
 */
public class GlideImageLoaderHot extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.loadGifImageCropCorners260_160(context, ((HostActivitysBean.ItemViewListBean.ItemsBean) path).getCoverUrl(), imageView);
    }
}
