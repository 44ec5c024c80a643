/*
 * Dot radius (3 dp) and gap (8 dp) are converted to pixels once, at construction.
 * setIndicatorCount and setCurrentIndicator keep mCurrent in range and redraw. onMeasure asks for
 * one dot's height plus padding, and onDraw centres the row both ways.
 */
package com.rm.module.emoji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots under the emoji pager; the current page's dot is dark.
 */
public class IndicatorView extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");
    private static final int COLOR_SELECTED = Color.parseColor("#8F8F8F");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;
    private int mCount;
    private int mCurrent;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpace = 8 * density;
    }

    public void setIndicatorCount(int count) {
        // A negative count is treated as zero; shrinking below the current page moves the
        // selection back to the first dot.
        mCount = Math.max(count, 0);
        if (mCurrent >= mCount) {
            mCurrent = 0;
        }
        invalidate();
    }

    public void setCurrentIndicator(int position) {
        // Out-of-range positions are ignored, so the count must be set first; before that, every
        // position is rejected.
        if (position < 0 || position >= mCount) {
            return;
        }
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height is the dot diameter plus padding, e.g. 6 dp at
        // density 2 gives 12 px before padding.
        int height = (int) (mRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page needs no dots.
        if (mCount <= 1) {
            return;
        }
        // Row width is all diameters plus the gaps between dots; e.g. 4 dots at density 2 (radius
        // 6, gap 16) give 48 + 48 = 96 px, so in a 300 px view the first centre is at (300 - 96) /
        // 2 + 6 = 108.
        float total = mCount * mRadius * 2 + (mCount - 1) * mSpace;
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + mSpace;
        }
    }
}
