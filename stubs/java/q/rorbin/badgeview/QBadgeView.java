// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview, not served here). bindTarget puts this
// view in the overlay of the target's parent, over the target's bounds (the target stays where it
// is, so e.g. a RadioButton stays in its RadioGroup); it follows the target's layout and draws
// the number in white on a round badge of the background colour at the chosen corner.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps one target at a time: rebinding first removes the layout listener and overlay entry of the
 * previous target, then attaches to the new one. Each later layout change of the target lays this
 * view over the target's bounds again and redraws it.
 */
public class QBadgeView extends View implements Badge {
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badge = new RectF();

    private final OnLayoutChangeListener follow = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            followTarget();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        background.setColor(0xFFE84E40);
        text.setColor(0xFFFFFFFF);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (!(targetView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("targetView must have a parent");
        }
        if (target != null) {
            target.removeOnLayoutChangeListener(follow);
            ((ViewGroup) target.getParent()).getOverlay().remove(this);
        }
        target = targetView;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(follow);
        followTarget();
        return this;
    }

    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is stored and drawn here. A horizontal part other than left or centre lands
        // at the right edge, and a vertical part other than bottom or centre lands at the top.
        // MagicIndicator's sibling library QBadgeView instead throws IllegalStateException for
        // gravities outside its nine supported combinations.
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        text.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    /** Covers the target's bounds in its parent's overlay. */
    private void followTarget() {
        if (target == null) {
            return;
        }
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null || number == 0 || target.getVisibility() != VISIBLE) {
            return;
        }
        String label = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = text.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = number < 0 ? textHeight / 2f : textHeight + textHeight / 4f;
        float width = Math.max(height, text.measureText(label) + height / 2f);

        int absolute = Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection());
        float left;
        switch (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2f + offsetX;
                break;
            default:
                left = getWidth() - width - offsetX;
                break;
        }
        float top;
        switch (absolute & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - height - offsetY;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2f + offsetY;
                break;
            default:
                top = offsetY;
                break;
        }
        badge.set(left, top, left + width, top + height);
        canvas.drawRoundRect(badge, height / 2f, height / 2f, background);
        if (!label.isEmpty()) {
            canvas.drawText(label, badge.centerX(), badge.centerY() - (fm.ascent + fm.descent) / 2f, text);
        }
    }
}
