package com.allerel.ajmall.utils;

import android.app.Activity;
import android.content.Context;

import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.view.floatingservice.FloatingView2;

/**
 * description:悬浮窗
 */
public class ServiceUtils {

    /**
     * Shows the unpaid-order widget floating over the pages: its countdown (seconds left, as
     * text) and where a tap leads (action). It joins the current page at once; other pages take
     * it when they start.
     */
    public static void loadOrderWidget(Context context, String countdown, ActionPagerBean action) {
        FloatingView2 floatingView = FloatingView2.get();
        if (floatingView == null) {
            return;
        }
        floatingView.add();
        floatingView.setData(countdown, action);
        if (context instanceof Activity) {
            floatingView.attach((Activity) context);
        }
    }
}
