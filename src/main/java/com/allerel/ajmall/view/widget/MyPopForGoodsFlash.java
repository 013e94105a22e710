package com.allerel.ajmall.view.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small bubble (the caller's view) shown next to an anchor, such as the flash-sale or
 * checkout hint. It does not take the focus unless asked, so the page stays usable under it.
 */
public class MyPopForGoodsFlash extends PopupWindow {
    public MyPopForGoodsFlash(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
    }
}
