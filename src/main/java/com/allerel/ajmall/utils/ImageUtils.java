/*
 * Loads images into ImageView widgets through Glide, each public entry point pairing a source (URL
 * string, drawable resource id or banner bean) with a fixed set of request options. Three private
 * builders supply shared option sets that all decode as RGB_565 and cache only the transformed
 * result on disk. They differ in doing centre-crop plus rounded corners, plain centre-crop, or
 * fit-centre. The two loadTransform overloads build a secondary request for the drawable chosen by
 * getLoadingEmptyView, which most loaders attach as a thumbnail shown until the real image
 * arrives, and some also as the error fallback. Several entry points call isNullForContext first
 * and return without loading when the context is unusable.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsBannerBean;

import java.util.Map;

/**
 * description:加载图片工具类
 */

public class ImageUtils {

    /**
     * Crops to fill first, then rounds the corners of the cropped bitmap; with the order swapped
     * the crop would cut the rounded corners away. PREFER_RGB_565 stores 2 bytes per pixel instead
     * of 4, so a 260x260 decode takes 135,200 bytes rather than 270,400, at the cost of the alpha
     * channel. RESOURCE caches the transformed output on disk, not the original download.
     */
    private static RequestOptions getRequestOptions(int radius){
        return new RequestOptions()
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(),new RoundedCorners(radius));
    }


    /**
     * Same decode and cache settings as getRequestOptions but centre-crop only, so the image fills
     * the view with square corners and the overflow trimmed.
     */
    private static RequestOptions getRequestOptionsNoRadius(){
        return new RequestOptions()
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop();
    }

    /**
     * fitCenter scales the whole image inside the view without trimming, leaving empty bands when
     * aspect ratios differ; the NoCrop loaders use this set.
     */
    private static RequestOptions getRequestOptionsNoRadiusNoCrop(){
        return new RequestOptions()
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter();
    }

    /**
     * Activity销毁时调用
     *
     * @param context
     * @return
     */
    private static  boolean isNullForContext(Context context) {
        // Returns true for a null context or for an Activity whose isDestroyed() is true, since
        // Glide refuses to start a load for a destroyed Activity and callers return early instead.
        // Any other Context, such as an application context, counts as usable.
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            boolean result = ((Activity) context).isDestroyed();
            if (result) {
                return true;
            }
        }
        return false;
    }


    /**
     * gif加载图片方法
     * @param context
     * @param uri
     * @param targetImg 目标ImageView
     * @param radius 圆角半径
     */
    public static void loadGifImage(Context context, String uri, ImageView targetImg,int radius) {
        if (isNullForContext(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.transforms(new CenterCrop());
        // The CenterCrop in requestOptions applies to ordinary images, while optionalTransform
        // registers the rounded-corner transformation only for WebpDrawable results, so animated
        // WebP frames get the radius and keep animating.
        Glide.with(context).load(uri).apply(requestOptions).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(radius))).thumbnail(loadTransform(context,getLoadingEmptyView())).into(targetImg);
    }

    /**
     * gif加载图片方法
     * @param context
     * @param uri
     * @param targetImg 目标ImageView
     *
     */
    public static void loadGifImageCropCorners260_160(Context context, String uri, ImageView targetImg) {
        if (isNullForContext(context)) {
            return;
        }

        // A 1-pixel radius gives almost square corners; it is registered only for WebpDrawable
        // results and no crop option is applied.
        RoundedCorners roundedCorners=new RoundedCorners(1);
        Glide.with(context).load(uri).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedCorners)).thumbnail(loadTransform(context,getLoadingEmptyView())).into(targetImg);
    }

    /**
     * gif加载图片方法
     * @param context
     * @param uri
     * @param targetImg 目标ImageView
     * @param radius 圆角
     *
     */
    public static void loadGifImageCropCorners260_160Circle(Context context, String uri, ImageView targetImg,int radius) {
        if (isNullForContext(context)) {
            return;
        }

        RoundedCorners roundedCorners=new RoundedCorners(radius);
        Glide.with(context).load(uri).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedCorners)).thumbnail(loadTransform(context,getLoadingEmptyView())).into(targetImg);
    }


    /**
     *
     * 加载一般图片
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage(Context context, String uri, ImageView targetImg) {
        if (isNullForContext(context)) {
            return;
        }
        // The placeholder resource is requested as a thumbnail, which Glide shows until the
        // full-size request completes.
        Glide.with(context).load(uri).thumbnail(loadTransform(context,getLoadingEmptyView())) .apply(getRequestOptionsNoRadius())
                .into(targetImg);
    }


    /**
     * 加载图片260 260上下无截取
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage260x260NoCrop(Context context, String uri, ImageView targetImg) {

        // The placeholder serves twice: as the thumbnail while loading and, through error, as the
        // image left in place when the URI load fails. There is no context check here, so the
        // caller must not pass a destroyed Activity.
        Glide.with(context).load(uri).apply(getRequestOptionsNoRadiusNoCrop())
                .error(loadTransform(context,getLoadingEmptyView()))//请求失败时显示占位图
                .thumbnail(
                        loadTransform(context,getLoadingEmptyView())
                )
                .into(targetImg);

    }

    /**
     * 加载图片260 360无截取
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage260x360(Context context, String uri, ImageView targetImg) {

        // Fit-centre with the placeholder as thumbnail only; no error image is set for a failed
        // load.
        Glide.with(context).load(uri).apply(getRequestOptionsNoRadiusNoCrop()).thumbnail(loadTransform(context,getLoadingEmptyView())).into(targetImg);

    }



    /**
     * 加载一般图片 无显示渐变
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage260x260NoplaceProgress(Context context, String uri, ImageView targetImg
            , ProgressBar progressBar, Map<String,Boolean> loadedMap) {

        // Both callbacks return false, so Glide still delivers the resource or error to targetImg
        // itself; the listener only manages the progress bar.
        Glide.with(context).load(uri)  .apply(getRequestOptionsNoRadiusNoCrop())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // loadedMap.get(uri) is unboxed, so the caller must store an entry for uri
                        // before loading. The bar is hidden only on the first successful load for
                        // that URI; the entry then becomes true, so later ready events for the
                        // same URI leave the bar as the caller set it.
                        if(!loadedMap.get(uri)){
                            progressBar.setVisibility(View.GONE);
                        }
                        loadedMap.put(uri,true);
                        return false;
                    }
                })
                .into(targetImg);
    }

    /**
     * 加载一般图片 无显示渐变
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage260x260Empty(Context context, String uri, ImageView targetImg) {
        RequestOptions options;
        // A fresh option set with no transformation, placeholder, thumbnail or error image, only
        // the shared decode and cache settings.
        options = new RequestOptions()
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context).load(uri)  .apply(options)
                .into(targetImg);
    }

    /**
     * 加载一般图片 无显示渐变
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage260x260ForGif(Context context, String uri, ImageView targetImg) {
        if (isNullForContext(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        // A 1-pixel RoundedCorners for ordinary images; the WebpDrawableTransformation below
        // applies the same rounding to animated WebP.
        requestOptions.transforms(new RoundedCorners(1));

        // Unlike the thumbnail-based loaders, the placeholder resource is shown directly while
        // loading and again on failure.
        requestOptions.placeholder(getLoadingEmptyView()).error(getLoadingEmptyView());
        Glide.with(context).load(uri).apply(requestOptions).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(1))).into(targetImg);
    }

    /**
     * 加载图片260*260
     *
     * @param resId
     * @param targetImg 目标ImageView
     */
    public static void loadImage260x260(Context context,int resId, ImageView targetImg) {
        if (isNullForContext(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.placeholder(getLoadingEmptyView()).error(getLoadingEmptyView());
        // Loads a local drawable by resource id; the int parameter selects Glide's resource
        // overload instead of the URL one.
        Glide.with(context).load(resId).apply(requestOptions).into(targetImg);
    }


    /**
     * 加载图片260*260 圆角
     *
     * @param uri
     * @param targetImg 目标ImageView
     * @param raid
     */
    public static void loadImage260x260Circular(Context context, String uri, ImageView targetImg,int raid) {

        // The thumbnail placeholder gets the same crop and corner radius as the main request, so
        // the shape does not change when the real image replaces it.
        Glide.with(context).load(uri)  .apply(getRequestOptions(raid))
                .thumbnail(loadTransform(context,getLoadingEmptyView(),raid) )
                .into(targetImg);
    }

    /**
     * 加载图片260*260 圆角
     *
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage260x260CircularNormal(Context context, String uri, ImageView targetImg) {
       // Fixed radius of 10 pixels, the value RoundedCorners measures in.
       loadImage260x260Circular(context,uri,targetImg,10);
    }

    public static void loadImage720x170(Context context, String uri, ImageView targetImg) {
        if (isNullForContext(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.placeholder(getLoadingEmptyView()).error(getLoadingEmptyView());
        // Only placeholder and error images are set; no transformation, decode format or cache
        // strategy is given.
        Glide.with(context).load(uri).apply(requestOptions).into(targetImg);
    }


    /**
     * 加载图片
     *
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage260x260(Context context, String uri, ImageView targetImg) {
        // Same chain as loadImage260x160 but without the context check.
        Glide.with(context).load(uri) .apply(getRequestOptionsNoRadius())
                .error(loadTransform(context,getLoadingEmptyView()))//请求失败时显示占位图
                .thumbnail(
                        loadTransform(context,getLoadingEmptyView())
                )
                .into(targetImg);
    }

    /**
     * 加载图片260 160 (wide pictures: banners, the authentication badge)
     *
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage260x160(Context context, String uri, ImageView targetImg) {
        if (isNullForContext(context)) {
            return;
        }
        // Centre-cropped main image; the placeholder resource acts as both thumbnail and error
        // image.
        Glide.with(context).load(uri).apply(getRequestOptionsNoRadius())
                .error(loadTransform(context,getLoadingEmptyView()))//请求失败时显示占位图
                .thumbnail(
                        loadTransform(context,getLoadingEmptyView())
                )
                .into(targetImg);
    }


    /**
     * 加载图片300
     *
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImage300NoCrop(Context context, GoodsBannerBean uri, ImageView targetImg) {

        // Loads getsPic() as the main image and getmPic() as a separate thumbnail request, so the
        // second picture shows until the first decodes. The placeholder appears only on failure,
        // and the thumbnail request carries none of the main options.
        Glide.with(context).load(uri.getsPic())  .apply(getRequestOptionsNoRadiusNoCrop())
                .error(loadTransform(context,getLoadingEmptyView()))//请求失败时显示占位图
                .thumbnail(Glide.with(context).load(uri.getmPic())).into(targetImg);
    }

    /**
     * 加载圆图
     *
     * @param uri
     * @param targetImg 目标ImageView
     */
    public static void loadImageCir(Context context, String uri, ImageView targetImg) {
        if (isNullForContext(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.placeholder(getLoadingEmptyView()).error(getLoadingEmptyView());
        // circleCrop is applied to the same options object that already holds the placeholder and
        // error settings, so all three take effect together.
        requestOptions.circleCrop();
        Glide.with(context).load(uri).apply(requestOptions).into(targetImg);
    }






    /**
     * 需要的图片类型，均可在此添加
     *
     * @return
     */
    public static int getLoadingEmptyView() {
        // The placeholder depends on ConstantConfig.PACKAGE_NAME, so builds with different package
        // names share this class but show different loading images. Any unlisted name falls back
        // to iv_loading_empty.
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajmall")) {
            return R.mipmap.iv_loading_260x260;
        } else if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            return R.mipmap.iv_loading_empty_ajbaby;
        }
        return R.mipmap.iv_loading_empty;
    }




    /**
     * gif加载图片方法
     * @param context
     * @param uri
     * @param targetImg 目标ImageView
     * @param radius 圆角半径
     */
    public static void loadGifImageGrid(Context context, String uri, ImageView targetImg,int radius) {
        if (isNullForContext(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        // transforms(...) is set after fitCenter and replaces its transformation, so ordinary
        // images end up centre-cropped with the given radius. Animated WebP gets a 1-pixel radius
        // whatever radius is passed.
        requestOptions.fitCenter().transforms(new CenterCrop(),new RoundedCorners(radius));
        Glide.with(context).load(uri).apply(requestOptions).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(1))).thumbnail(loadTransform(context,getLoadingEmptyView(),radius)).into(targetImg);
    }


    /**
     * Builds the placeholder request with centre-crop and the caller's corner radius, matching the
     * shape of rounded main images.
     */
    private static RequestBuilder<Drawable> loadTransform(Context context,@DrawableRes int res,int radius) {
        return Glide.with(context).load(res).apply(
                new RequestOptions()
                        .transforms(new CenterCrop(),new RoundedCorners(radius))
        );
    }
    /**
     * Centre-crop only; the square-cornered loaders use it as their thumbnail or error request.
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes int res) {
        return Glide.with(context).load(res).apply(new RequestOptions().centerCrop());
    }



    public static void loadGifImageNoCropCornersVer(Context context, String uri, ImageView targetImg) {
        if (isNullForContext(context)) {
            return;
        }
        RequestOptions options=new RequestOptions();
        // No crop is applied; only animated WebP results get the 1-pixel rounding, and the
        // placeholder shows as a thumbnail.
        Glide.with(context).load(uri).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(1))).thumbnail(loadTransform(context,getLoadingEmptyView())).into(targetImg);
    }


    /**
     * gif加载图片 进度条方法
     * @param context
     * @param uri
     * @param targetImg 目标ImageView
     * @param progressBar 进度圈
     * @param loadedMap 是否加载完成 的标志
     */
    public static void loadGifImageProgress(Context context, String uri, ImageView targetImg
                                            , ProgressBar progressBar, Map<String,Boolean> loadedMap) {
        if (isNullForContext(context)) {
            return;
        }
        RequestOptions options=new RequestOptions();
        // Same progress-bar rules as loadImage260x260NoplaceProgress, including the need for a
        // preset map entry for uri. Here the placeholder is also the thumbnail and the error
        // image.
        Glide.with(context).load(uri).apply(options)
                .thumbnail(loadTransform(context,getLoadingEmptyView()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(!loadedMap.get(uri)){
                            progressBar.setVisibility(View.GONE);
                        }
                        loadedMap.put(uri,true);
                        return false;
                    }
                })
                .error(loadTransform(context,getLoadingEmptyView()))//请求失败时显示占位图
                .into(targetImg);
    }




    /**
     * gif加载本地Gif图片
     * @param context
     * @param resourceId
     * @param targetImg 目标ImageView
     */
    public static void loadGifImageLocal(Context context, int resourceId, ImageView targetImg) {
        if (isNullForContext(context)) {
            return;
        }
        // Applies no options at all, so Glide picks the decoder from the resource data, which lets
        // an animated GIF resource play.
        Glide.with(context).load(resourceId).into(targetImg);
    }








}
