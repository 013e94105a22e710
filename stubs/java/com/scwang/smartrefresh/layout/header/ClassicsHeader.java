// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served here): the header shown above
// the content while pulling down and refreshing, with its texts in the static REFRESH_HEADER_*
// fields (the app sets them for its language) and the last update time formatted with the
// SimpleDateFormat pattern REFRESH_HEADER_UPDATE.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_UPDATE = "'Last update' M-d HH:mm";

    private final TextView title;
    private final TextView lastUpdate;
    private Date lastUpdateTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setTextSize(15);
        title.setTextColor(0xFF666666);
        title.setText(REFRESH_HEADER_PULLING);
        addView(title);
        lastUpdate = new TextView(context);
        lastUpdate.setTextSize(12);
        lastUpdate.setTextColor(0xFF999999);
        lastUpdate.setVisibility(GONE);
        addView(lastUpdate);
    }

    /** Used by SmartRefreshLayout while the header is pulled. */
    public void onPulling(boolean releaseToRefresh) {
        title.setText(releaseToRefresh ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING);
        showLastUpdate();
    }

    /** Used by SmartRefreshLayout when a refresh starts. */
    public void onRefreshing() {
        title.setText(REFRESH_HEADER_REFRESHING);
    }

    /** Used by SmartRefreshLayout when the refresh is finished. */
    public void onFinish() {
        title.setText(REFRESH_HEADER_FINISH);
        lastUpdateTime = new Date();
        showLastUpdate();
    }

    private void showLastUpdate() {
        if (lastUpdateTime == null) {
            return;
        }
        String text;
        try {
            text = new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault()).format(lastUpdateTime);
        } catch (IllegalArgumentException e) {
            text = REFRESH_HEADER_UPDATE;
        }
        lastUpdate.setText(text);
        lastUpdate.setVisibility(VISIBLE);
    }
}
