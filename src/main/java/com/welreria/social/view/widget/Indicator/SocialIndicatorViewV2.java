/*
 * Draws one rounded bar per page, centred in the view, with the current page's bar wider and
 * opaque; setCellCount sets the number of bars and setCurrentPosition moves the highlight, and
 * both trigger a redraw.
 */
package com.welreria.social.view.widget.Indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator under a banner: one short bar per page, the current page drawn longer and solid.
 */
public class SocialIndicatorViewV2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Sizes in pixels, derived from dp values at construction: at density 2 a bar is 12 px wide,
     * the current one 28 px, all 6 px tall with 8 px gaps.
     */
    private final float cellWidth;
    private final float selectedWidth;
    private final float cellHeight;
    private final float cellGap;
    private int cellCount;
    private int currentPosition;

    public SocialIndicatorViewV2(Context context) {
        this(context, null);
    }

    public SocialIndicatorViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cellWidth = 6 * density;
        selectedWidth = 14 * density;
        cellHeight = 3 * density;
        cellGap = 4 * density;
    }

    public void setCellCount(int cellCount) {
        // Negative counts become zero, and a highlight beyond the new count goes back to the first
        // bar, so it never points past the last bar.
        this.cellCount = Math.max(0, cellCount);
        if (currentPosition >= this.cellCount) {
            currentPosition = 0;
        }
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        // Out-of-range positions are ignored, so the count has to be set before the position can
        // move.
        if (currentPosition < 0 || currentPosition >= cellCount) {
            return;
        }
        this.currentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for one selected bar plus each further bar with its gap: four bars at density 2
        // give 28 + 3 × (12 + 8) = 88 px before padding.
        int width = cellCount == 0 ? 0 : (int) (selectedWidth + (cellCount - 1) * (cellWidth + cellGap)) + getPaddingLeft() + getPaddingRight();
        int height = (int) cellHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = cellCount == 0 ? 0 : selectedWidth + (cellCount - 1) * (cellWidth + cellGap);
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - cellHeight) / 2f;
        for (int i = 0; i < cellCount; i++) {
            float width = i == currentPosition ? selectedWidth : cellWidth;
            paint.setColor(i == currentPosition ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            rect.set(left, top, left + width, top + cellHeight);
            canvas.drawRoundRect(rect, cellHeight / 2, cellHeight / 2, paint);
            left += width + cellGap;
        }
    }
}
