package com.allerel.ajmall.view.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The goods page's "more" menu (the caller's view) dropped under its button. A touch outside
 * closes it.
 */
public class MyPopWindowForGoodsMore extends PopupWindow {
    public MyPopWindowForGoodsMore(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
