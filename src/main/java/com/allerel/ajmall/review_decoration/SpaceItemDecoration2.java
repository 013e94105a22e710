/*
 * Gives every item except the first space on its left, so neighbours are spaced once. With
 * includeEdge the first item also gets left space and the last also gets right space. The
 * one-argument constructor leaves the edges out.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal row with space between items; includeEdge also puts space before the first item and after the last. */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration2(int space) {
        this(space, false);
    }

    public SpaceItemDecoration2(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        if (position > 0 || includeEdge) {
            outRect.left = space;
        }
        // With includeEdge and 3 items, positions 0, 1 and 2 get left space and only position 2
        // also gets right space; without an adapter no right edge is added.
        if (includeEdge && parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = space;
        }
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int left = outRect.left;
            outRect.left = outRect.right;
            outRect.right = left;
        }
    }
}
