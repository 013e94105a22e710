package com.allerel.ajmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A sideways RecyclerView placed inside a vertical list. Once a drag starts, it keeps the drag
 * while it is more sideways than vertical and hands it back to the parents when it turns vertical.
 */
public class RecycleViewForHorScroll extends RecyclerView {
    private float downX;
    private float downY;

    public RecycleViewForHorScroll(Context context) {
        super(context);
    }

    public RecycleViewForHorScroll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewForHorScroll(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
