/*
 * Puts space below every item and above the first one only, so the list opens and closes with
 * space and each pair of neighbours is spaced once.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list with space before the first item, between items and after the last. */
public class SpaceFirstLast extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceFirstLast(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Only position 0 gets a top gap; every other item relies on the bottom gap of the item
        // before it.
        if (position == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
