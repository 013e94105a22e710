package com.allerel.ajmall.view.floatingservice;

import android.view.LayoutInflater;
import android.view.View;

import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.floatingview.BaseFloatingView;

/**
 * The unpaid-order widget: a small card with the time left to pay, floating over the pages.
 * A tap opens the order through its action; when the time runs out the widget goes away.
 */
public class FloatingView2 extends BaseFloatingView {
    private static final FloatingView2 INSTANCE = new FloatingView2();
    private ActionPagerBean action;

    private FloatingView2() {
    }

    public static FloatingView2 get() {
        return INSTANCE;
    }

    /** Makes the widget's view if there is none. */
    public void add() {
        if (view != null) {
            return;
        }
        view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.view_floating_order, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page the widget floats over opens the order.
                if (action != null && v.getParent() != null) {
                    AdverUtils.toAdverForObj(((View) v.getParent()).getContext(), action);
                }
            }
        });
    }

    /**
     * @param countdown seconds left to pay, as text; text that is not a number counts as 0
     * @param action    where a tap on the widget leads
     */
    public void setData(String countdown, ActionPagerBean action) {
        this.action = action;
        if (view == null) {
            return;
        }
        long seconds;
        try {
            seconds = Long.parseLong(countdown.trim());
        } catch (Exception e) {
            seconds = 0;
        }
        CountTimeView countTimeView = view.findViewById(R.id.vw_floating_order_count);
        countTimeView.setGoneMs();
        countTimeView.setHmsStyle(R.color.translucence, R.color.white, R.color.white, 12);
        countTimeView.setiCallBack(new CountTimeView.ICallBack() {
            @Override
            public void onFinish() {
                remove();
            }
        });
        countTimeView.setMillisecond(seconds * 1000);
        countTimeView.startCount();
    }
}
