package com.allerel.ajmall.view.banner;

import android.content.Context;
import android.view.View;

/**
 * One page of an {@link MZBannerView}: makes the page's view once, then binds each datum to it.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
