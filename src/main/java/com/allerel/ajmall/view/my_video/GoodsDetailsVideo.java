package com.allerel.ajmall.view.my_video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The goods page's video: the standard player with its cover picture.
 */
public class GoodsDetailsVideo extends JzvdStd {
    public GoodsDetailsVideo(Context context) {
        super(context);
    }

    public GoodsDetailsVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
