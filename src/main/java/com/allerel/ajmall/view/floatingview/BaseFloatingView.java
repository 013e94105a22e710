package com.allerel.ajmall.view.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view that floats over the pages, near the bottom end corner. The subclass makes the view;
 * attach puts it on top of an activity's content, detach takes it off that activity, and remove
 * drops it altogether until it is made again.
 */
public abstract class BaseFloatingView {
    protected View view;

    public View getView() {
        return view;
    }

    public void attach(Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || view.getParent() == content) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        int margin = (int) (16 * activity.getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin * 6);
        content.addView(view, lp);
    }

    public void detach(Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null && view.getParent() == content) {
            ((ViewGroup) content).removeView(view);
        }
    }

    public void remove() {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
