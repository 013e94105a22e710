package com.allerel.ajmall.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * description:屏幕工具类
 */
public class ScreenUtils {

    /** Makes the view (a spacer at the top of a page) as tall as the status bar. */
    public static void setLayoutHeightStatusHeight(Context context, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int height = StatusUtils.getWindowStateHeight(context);
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }
}
