package com.allerel.ajmall.view.floatingview;

/**
 * The app-wide floating view. It shows nothing until a view is made for it.
 */
public class FloatingView extends BaseFloatingView {
    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }
}
