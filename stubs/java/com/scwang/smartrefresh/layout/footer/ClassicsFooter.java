// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served here): the footer shown below
// the content while loading more, with its texts in the static REFRESH_FOOTER_* fields (the app
// sets them for its language).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsFooter extends LinearLayout {
    public static String REFRESH_FOOTER_REFRESHING = "Refreshing...";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_FINISH = "Load finished";
    public static String REFRESH_FOOTER_FAILED = "Load failed";

    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setTextSize(15);
        title.setTextColor(0xFF666666);
        title.setText(REFRESH_FOOTER_LOADING);
        addView(title);
    }

    /** Used by SmartRefreshLayout while the footer is pulled up or loading. */
    public void onLoading() {
        title.setText(REFRESH_FOOTER_LOADING);
    }

    /** Used by SmartRefreshLayout when loading is finished. */
    public void onFinish() {
        title.setText(REFRESH_FOOTER_FINISH);
    }
}
