package com.allerel.ajmall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can cut its content to a rounded rectangle. Round mode 0 draws square corners;
 * any other mode rounds all four corners with the radius given in pixels.
 */
public class RoundRectLayout extends LinearLayout {
    private int cornerRadius;
    private int roundMode;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundRectLayout(Context context) {
        super(context);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (roundMode == 0 || cornerRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
