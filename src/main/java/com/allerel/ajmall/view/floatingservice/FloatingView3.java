package com.allerel.ajmall.view.floatingservice;

import com.allerel.ajmall.view.floatingview.BaseFloatingView;

/**
 * The home page's second floating view. It shows nothing until a view is made for it.
 */
public class FloatingView3 extends BaseFloatingView {
    private static final FloatingView3 INSTANCE = new FloatingView3();

    private FloatingView3() {
    }

    public static FloatingView3 get() {
        return INSTANCE;
    }
}
