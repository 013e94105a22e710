// Stand-in for PullToRefreshRecyclerView2, a class the app imports from
// com.handmark.pulltorefresh.library that chrisbanes' PullToRefresh 2.1.1 apklib lacks.
// The app uses it exactly as PullToRefreshRecyclerView (getRefreshableView() gives the
// RecyclerView), so it is that class under a second name.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView2 extends PullToRefreshRecyclerView {

    public PullToRefreshRecyclerView2(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
