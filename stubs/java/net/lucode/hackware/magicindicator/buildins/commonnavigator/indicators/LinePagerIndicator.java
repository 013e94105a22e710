// Stand-in for MagicIndicator's LinePagerIndicator (not served here): a line along the bottom
// under the current title (its full width, or its text's width in MODE_WRAP_CONTENT) that slides
// to the next title as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * Draws a bottom bar whose left and right edges move linearly, by the scroll offset, from the
 * current title's bounds to the next title's.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private List<Integer> colors;
    private List<PositionData> positions;
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty() || position < 0 || position >= positions.size()) {
            return;
        }
        PositionData current = positions.get(position);
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float startLeft = mode == MODE_WRAP_CONTENT ? current.mContentLeft : current.mLeft;
        float startRight = mode == MODE_WRAP_CONTENT ? current.mContentRight : current.mRight;
        float endLeft = mode == MODE_WRAP_CONTENT ? next.mContentLeft : next.mLeft;
        float endRight = mode == MODE_WRAP_CONTENT ? next.mContentRight : next.mRight;
        float left = startLeft + (endLeft - startLeft) * offset;
        float right = startRight + (endRight - startRight) * offset;
        // Only the current position's colour is used; MagicIndicator's LinePagerIndicator blends
        // it toward the next position's colour by the scroll offset.
        paint.setColor(colors == null || colors.isEmpty() ? 0xFF000000 : colors.get(position % colors.size()));
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
