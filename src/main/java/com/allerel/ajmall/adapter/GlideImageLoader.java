/*
 * Draws one home banner page by casting the banner's data object to BannerBean and loading its
 * picture URL.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allerel.ajmall.bean.BannerBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a home banner page from its BannerBean's picture.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast fails if the banner is given anything but BannerBean objects.
        ImageUtils.loadGifImageCropCorners260_160(context, ((BannerBean) path).getPicUrl(), imageView);
    }
}
