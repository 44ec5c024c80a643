/*
 * Custom ViewGroup that measures children in order, keeps a running row width and moves a child to
 * a new row when it would pass the width left after padding. onMeasure and onLayout repeat the
 * same wrap test on the measured sizes, so a change to one must be mirrored in the other;
 * setSpacing and setMaxLines start a new layout pass. Children set to GONE take no room, and
 * children past the row limit are laid out at zero size.
 */
package com.welreria.vehicle.byod.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when one doesn't fit, as used for
 * the hot-word and history chips of the music search page. Spacing between chips is 8dp both
 * ways; maxLines (0 = unlimited) hides rows beyond the limit.
 */
public class ByodFlowLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * 0 keeps every row; a value n keeps the first n rows.
     */
    private int maxLines;

    public ByodFlowLayout(Context context) {
        this(context, null);
    }

    public ByodFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ByodFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        horizontalSpacing = spacing;
        verticalSpacing = spacing;
    }

    public void setSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A child that starts a row is placed even when wider than available, because wrapping
            // needs a row that already has a child. With available 300, spacing 16 and a row 200
            // wide, a 90-wide chip gives 200+16+90=306 > 300, so it starts a new row.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > available) {
                lines++;
                // lines counts wraps, so with maxLines 2 the second wrap breaks out while
                // lineWidth and lineHeight still hold row 2; they are folded into the size after
                // the loop, leaving exactly two rows measured.
                if (maxLines > 0 && lines >= maxLines) {
                    break;
                }
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + verticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;

        // EXACTLY keeps the given width, AT_MOST takes the widest row plus padding capped at the
        // given width, and UNSPECIFIED takes the widest row plus padding.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int measuredHeight = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Same wrap test as in onMeasure: x - paddingLeft is the row width plus one trailing
            // spacing, so x - paddingLeft + cw equals lineWidth + spacing + cw there.
            if (x > getPaddingLeft() && x - getPaddingLeft() + cw > available) {
                lines++;
                // Once set, hidden stays true, so this child and every later one are collapsed to
                // an empty rect at 0,0.
                if (maxLines > 0 && lines >= maxLines) {
                    hidden = true;
                }
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            if (hidden) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Children get MarginLayoutParams, and checkLayoutParams makes any other kind go through
     * generateLayoutParams(p) first.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
