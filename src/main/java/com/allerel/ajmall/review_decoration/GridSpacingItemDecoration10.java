/*
 * Gives each grid cell offsets that make every gap between columns and both outer edges measure
 * spacing, with spacing above the first row and below every row. The column count is read from the
 * attached GridLayoutManager on each call, and any other layout manager counts as one column.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing for a grid (columns from its GridLayoutManager): spacing between the cells and around the outer edges. */
public class GridSpacingItemDecoration10 extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingItemDecoration10(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // With a non-grid layout manager spanCount stays 1, so every item is column 0 and gets the
        // full spacing on both sides.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // With spacing 12 and 3 columns, columns 0, 1 and 2 get left 12, 8, 4 and right 4, 8, 12,
        // so each inner gap adds up to 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int left = outRect.left;
            outRect.left = outRect.right;
            outRect.right = left;
        }
    }
}
