/*
 * Pages through picture URLs, building one ImageView per page and loading it with Glide. The
 * progress bar and the map of loaded URLs are shared with the owning activity. A URL marked true
 * in the map does not show the bar, and each successful load marks its URL. Pages leave the
 * container in destroyItem, and getItemPosition sends every page through destroyItem and
 * instantiateItem again after a data change.
 */
package com.allerel.ajmall.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Map;

/**
 * Full-screen picture pager: one picture per URL. The progress bar shows while a picture not yet
 * loaded is being fetched; the map records which URLs have loaded. A tap on a picture closes the
 * viewer.
 */
public class PhotoViewActivityAdapter extends PagerAdapter {
    private List<String> urls;
    private Activity activity;
    private ProgressBar progressBar;
    private Map<String, Boolean> loadImageUrlsMap;

    public PhotoViewActivityAdapter(List<String> urls, Activity activity, ProgressBar progressBar, Map<String, Boolean> loadImageUrlsMap) {
        this.urls = urls;
        this.activity = activity;
        this.progressBar = progressBar;
        this.loadImageUrlsMap = loadImageUrlsMap;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's key object is its ImageView, so pages are matched by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final String url = urls.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Both a missing and a false entry count as not yet loaded. ViewPager also builds
        // neighbouring pages ahead of time, so a page that is off screen can show or hide the
        // shared bar.
        if (!Boolean.TRUE.equals(loadImageUrlsMap.get(url))) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Glide.with(activity).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // A failure hides the bar but leaves the URL unmarked, so the bar shows again the
                // next time this page is built. Returning false lets Glide handle the failure on
                // the view as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadImageUrlsMap.put(url, true);
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The view fills the pager. The same view is returned as the page's key for
        // isViewFromObject and destroyItem.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // Pages are rebuilt after a picture is deleted.
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
