package com.allerel.ajmall.view;

import android.widget.AbsListView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Watches a list's visible range and reports each item that comes into view
 * (onSelectEnterPosition) or leaves it (onSelectExitPosition), with the first and last visible
 * positions at that moment. The first layout of the list reports its visible items as entering.
 */
public class OnItemEnterOrExitVisibleHelper {
    private OnScrollStatusListener listener;
    private int lastFirst = -1;
    private int lastLast = -1;

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    update(llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition());
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) lm;
                    int[] firsts = sgm.findFirstVisibleItemPositions(null);
                    int[] lasts = sgm.findLastVisibleItemPositions(null);
                    int first = Integer.MAX_VALUE;
                    int last = -1;
                    for (int p : firsts) {
                        if (p >= 0) first = Math.min(first, p);
                    }
                    for (int p : lasts) {
                        last = Math.max(last, p);
                    }
                    update(first == Integer.MAX_VALUE ? -1 : first, last);
                } else if (lm != null && rv.getChildCount() > 0) {
                    update(rv.getChildAdapterPosition(rv.getChildAt(0)),
                            rv.getChildAdapterPosition(rv.getChildAt(rv.getChildCount() - 1)));
                }
            }
        });
    }

    public void setGridViewScrollListener(GridView gridView) {
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount <= 0) {
                    update(-1, -1);
                } else {
                    update(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
                }
            }
        });
    }

    private void update(int first, int last) {
        if (first < 0 || last < first) {
            first = -1;
            last = -1;
        }
        if (first == lastFirst && last == lastLast) {
            return;
        }
        int oldFirst = lastFirst;
        int oldLast = lastLast;
        lastFirst = first;
        lastLast = last;
        if (listener == null) {
            return;
        }
        if (oldFirst >= 0) {
            for (int p = oldFirst; p <= oldLast; p++) {
                if (p < first || p > last) {
                    listener.onSelectExitPosition(p, first, last);
                }
            }
        }
        if (first >= 0) {
            for (int p = first; p <= last; p++) {
                if (oldFirst < 0 || p < oldFirst || p > oldLast) {
                    listener.onSelectEnterPosition(p, first, last);
                }
            }
        }
    }

    public interface OnScrollStatusListener {
        void onSelectEnterPosition(int position, int firstVisiblePosition, int lastVisiblePosition);

        void onSelectExitPosition(int position, int firstVisiblePosition, int lastVisiblePosition);
    }
}
