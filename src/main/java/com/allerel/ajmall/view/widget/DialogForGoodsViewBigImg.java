package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allerel.ajmall.R;

/**
 * The goods page's spec sheet: the caller's view, along the bottom of the screen.
 */
public class DialogForGoodsViewBigImg extends Dialog {
    public DialogForGoodsViewBigImg(Context context, View contentView) {
        super(context, R.style.MyDialog_30);
        setContentView(contentView);
        DialogWindows.bottom(this);
    }
}
