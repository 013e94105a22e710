package com.allerel.ajmall.view.my_video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home video page's player: it plays its video over and over until released.
 */
public class HomeListVideo extends JzvdStd {
    public HomeListVideo(Context context) {
        this(context, null);
    }

    public HomeListVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        looping = true;
    }
}
