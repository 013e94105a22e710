/*
 * Puts space at each item's right and bottom, and the RTL swap moves the side gap to the left, so
 * each item keeps its gap after it in reading order. The first item gets no leading gap.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Space after each item, at its end side and below it (for chips, grids and horizontal rows alike). */
public class GridSpacingItemDecoration6 extends RecyclerView.ItemDecoration {

    private final int space;

    public GridSpacingItemDecoration6(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        outRect.right = space;
        outRect.bottom = space;
        // left is still 0 here, so under RTL the swap leaves the space only on the left.
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int left = outRect.left;
            outRect.left = outRect.right;
            outRect.right = left;
        }
    }
}
