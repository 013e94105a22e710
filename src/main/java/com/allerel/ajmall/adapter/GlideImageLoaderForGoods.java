package com.allerel.ajmall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a goods-details banner page: the small picture, with the minimum picture as thumbnail.
 */
public class GlideImageLoaderForGoods extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.loadImage300NoCrop(context, (GoodsBannerBean) path, imageView);
    }
}
