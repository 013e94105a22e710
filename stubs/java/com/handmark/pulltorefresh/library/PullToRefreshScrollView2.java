// Stand-in for PullToRefreshScrollView2, a class the app imports from
// com.handmark.pulltorefresh.library that chrisbanes' PullToRefresh 2.1.1 apklib lacks:
// a PullToRefreshBase around an ObservableScrollView (the layout's child goes into the scroll
// view; pull from the start at its top, from the end at its bottom).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshScrollView2 extends PullToRefreshBase<ObservableScrollView> {

    public PullToRefreshScrollView2(Context context) {
        super(context);
    }

    public PullToRefreshScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ObservableScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ObservableScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
