/*
 * Feeds a `ViewPager` one center-cropped `ImageView` per `GoodsBannerBean`, created when a page is
 * needed and removed when it is destroyed. Each page's view is also its key object. Taps are
 * passed to the host as the page index through `ICallBack`, which the host sets after
 * construction.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Goods-details picture pager: one picture per GoodsBannerBean; a tap reports the page.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<GoodsBannerBean> list;
    private ICallBack iCallBack;

    public BannerPagerAdapter(Context context, List<GoodsBannerBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // `instantiateItem` returns the view itself as the page's key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The whole bean is passed to the loader, not a URL string.
        ImageUtils.loadImage300NoCrop(context, list.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    // `position` is fixed when the page is built; since every page is rebuilt on a
                    // data change, it cannot go stale.
                    iCallBack.onClick(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This removes the same view `instantiateItem` added, keeping the container's children in
        // step with live pages.
        container.removeView((View) object);
    }

    // Pages are rebuilt when the list changes.
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is dropped and reloaded on each change, including pictures whose data did not
        // change.
        return POSITION_NONE;
    }

    public interface ICallBack {
        void onClick(int position);
    }
}
