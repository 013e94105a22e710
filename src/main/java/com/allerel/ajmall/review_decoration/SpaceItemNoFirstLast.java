package com.allerel.ajmall.review_decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal row with space (pixels) between items, none before the first or after the last; the side follows the context's layout direction. */
public class SpaceItemNoFirstLast extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean rtl;

    public SpaceItemNoFirstLast(Context context, int space) {
        this.space = space;
        this.rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        if (position > 0) {
            if (rtl) {
                outRect.right = space;
            } else {
                outRect.left = space;
            }
        }
    }
}
