/*
 * Gives every item except the first space on its left, so gaps appear only between neighbours.
 * Under RTL the swap moves that space to the right, which still falls between items.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal row with space between items (none before the first or after the last). */
public class SpaceItemDecorationHor extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecorationHor(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Position 0 keeps a zero offset so the row starts flush, and no item gets trailing space.
        if (position > 0) {
            outRect.left = space;
        }
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int left = outRect.left;
            outRect.left = outRect.right;
            outRect.right = left;
        }
    }
}
