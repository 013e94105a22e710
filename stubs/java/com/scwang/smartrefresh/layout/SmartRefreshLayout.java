// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (com.scwang.smartrefresh.layout, not
// served here). Wraps its content child (a ClassicsHeader / ClassicsFooter child is used as header
// / footer; else default ones are added). Pulling down while the content is at its top shows the
// header, and releasing past it refreshes: the refresh listener is called and the header stays
// until finishRefresh(). Load more (on once a load-more listener is set, unless setEnableLoadMore
// says otherwise) starts when the content is pulled up at its bottom, or when a RecyclerView in
// it is scrolled to its end; the footer stays until finishLoadMore(). autoRefresh() refreshes as
// a pull would.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Tracks one state field through pull, release, refresh or load, and finish, and moves content,
 * header and footer together by a single translation value that a 250 ms animator eases to each
 * target. Unlike the library, which accepts any RefreshHeader or RefreshFooter and supports nested
 * scrolling, this stub works only with ClassicsHeader and ClassicsFooter and has no
 * nested-scrolling handling.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    private static final int PULL_UP = 4;
    private static final int RELEASE_TO_LOAD = 5;
    private static final int LOADING = 6;
    private static final int FINISHING = 7;

    private View content;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean manualLoadMore;

    private int state = NONE;
    private int spinner;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;
    private RecyclerView watchedList;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader && header == null) {
                header = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter && footer == null) {
                footer = (ClassicsFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = findScrollTarget(content, false);
        if (target instanceof RecyclerView && target != watchedList) {
            watchedList = (RecyclerView) target;
            watchedList.addOnScrollListener(endListener);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != NONE || header == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            header.onFinish();
            finish();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            footer.onFinish();
            finish();
        }
        return this;
    }

    // ---- states ----

    private boolean canLoadMore() {
        return state == NONE && enableLoadMore && loadMoreListener != null && footer != null;
    }

    private void startRefresh() {
        state = REFRESHING;
        header.onRefreshing();
        animateSpinner(header.getMeasuredHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        footer.onLoading();
        animateSpinner(-footer.getMeasuredHeight());
        loadMoreListener.onLoadMore(this);
    }

    private void finish() {
        state = FINISHING;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == FINISHING) {
                    animateSpinner(0);
                }
            }
        }, 300);
    }

    private void animateSpinner(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSpinner((Integer) animation.getAnimatedValue());
                if (spinner == 0 && state == FINISHING) {
                    state = NONE;
                }
            }
        });
        animator.start();
    }

    private void setSpinner(int value) {
        spinner = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.setTranslationY(value);
        }
        if (footer != null) {
            footer.setTranslationY(value);
        }
    }

    // ---- touch ----

    private View findScrollTarget(View view, boolean visibleOnly) {
        if (view == null || (visibleOnly && view.getVisibility() != VISIBLE)) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i), visibleOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        View target = findScrollTarget(content, true);
        return target != null ? target.canScrollVertically(direction)
                : content != null && content.canScrollVertically(direction);
    }

    /** Starts a pull once the finger has moved past the slop towards a side that can be pulled. */
    private boolean startDragIfPulled(float y) {
        if (state != NONE || content == null) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && !contentCanScroll(-1)) {
            state = PULL_DOWN;
            header.onPulling(false);
        } else if (dy < -touchSlop && canLoadMore() && !contentCanScroll(1)) {
            state = PULL_UP;
            footer.onLoading();
        } else {
            return false;
        }
        dragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                // The spinner follows half of the finger's travel with no upper limit, so a drag
                // of 300 px moves the content 150 px. The library instead damps the pull so that
                // it slows and levels off near a maximum drag height.
                float pulled = (ev.getY() - downY) / 2f;
                if (state == PULL_DOWN || state == RELEASE_TO_REFRESH) {
                    setSpinner((int) Math.max(0, pulled));
                    state = spinner >= header.getMeasuredHeight() ? RELEASE_TO_REFRESH : PULL_DOWN;
                    header.onPulling(state == RELEASE_TO_REFRESH);
                } else if (state == PULL_UP || state == RELEASE_TO_LOAD) {
                    setSpinner((int) Math.min(0, pulled));
                    state = -spinner >= footer.getMeasuredHeight() ? RELEASE_TO_LOAD : PULL_UP;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RELEASE_TO_REFRESH) {
                    startRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    startLoadMore();
                } else if (state == PULL_DOWN || state == PULL_UP) {
                    state = NONE;
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            measureChild(header, widthMeasureSpec, unspecified);
        }
        if (footer != null) {
            measureChild(footer, widthMeasureSpec, unspecified);
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            int bottom = getMeasuredHeight() - getPaddingBottom();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        if (state == REFRESHING && (animator == null || !animator.isRunning())) {
            setSpinner(header.getMeasuredHeight());
        } else if (state == LOADING && (animator == null || !animator.isRunning())) {
            setSpinner(-footer.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
