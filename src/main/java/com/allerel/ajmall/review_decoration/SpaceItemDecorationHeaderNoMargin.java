package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list whose first row is a header: the header gets no margin, every other row gets space above it. */
public class SpaceItemDecorationHeaderNoMargin extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecorationHeaderNoMargin(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        if (position > 0) {
            outRect.top = space;
        }
    }
}
