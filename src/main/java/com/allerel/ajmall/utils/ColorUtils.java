package com.allerel.ajmall.utils;

import com.allerel.ajmall.R;

/**
 * description:颜色
 */
public class ColorUtils {

    /** Colour of a price shown with a sale decoration (red). */
    public static int textPrice = R.color.red_FE3824;
}
