/*
 * Draws a divider drawable after each RecyclerView child, below it in VERTICAL mode and to its
 * right in HORIZONTAL mode, and reserves matching space in getItemOffsets. The drawable comes from
 * the theme's listDivider at construction or from setDrawable; while it is null, nothing is drawn
 * and no space is reserved. Margins and drawBottom affect only the vertical path. They are read at
 * draw time, so setter changes apply on the next redraw.
 */
package com.welreria.pickupcar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class SuperDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "DividerItem";

    /**
     * Read at index 0 in the constructor, and the TypedArray is recycled right after.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private Drawable mDivider;

    private int mOrientation;

    /**
     * One rectangle is reused for every child in each draw pass.
     */
    private final Rect mBounds = new Rect();

    /**
     * 是否需要绘制最后一个分割线
     */
    private boolean drawBottom = true;
    /**
     * When false, the last divider uses bottomMargin on both sides instead of leftMargin and
     * rightMargin.
     */
    private boolean sameMargin = true;
    /**
     * 列表item左右偏移
     */
    private int leftMargin;
    private int rightMargin;
    private int bottomMargin;

    public SuperDividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        if (mDivider == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
        // An orientation other than HORIZONTAL or VERTICAL throws here, so construction fails as
        // well.
        setOrientation(orientation);
    }

    public void setSameMargin(boolean isSame) {
        sameMargin = isSame;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setDrawBottom(boolean bottom) {
        this.drawBottom = bottom;
    }

    /**
     * 设置分割线的方向
     *
     * @param orientation {@link #HORIZONTAL} 或者
     *                    {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    /**
     * 设置分割线的样式
     *
     * @param drawable 分割线 Drawable
     */
    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager or no drawable, nothing is drawn.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding, dividers span the area inside the padding and drawing is clipped to
        // it; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        final int childCount = parent.getChildCount();
        // With drawBottom false, the loop stops before the last child, so no divider is drawn for
        // it, though getItemOffsets still reserves its space.
        final int size = drawBottom ? childCount : childCount - 1;
        for (int i = 0; i < size; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The bottom edge is the child's decorated bottom plus its Y translation, so the
            // divider moves with the child during animations and fills the intrinsic height
            // reserved below it.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            Drawable divider = mDivider;
            if (i < childCount - 1) {
                // Example: a 1080 px wide list without padding and with leftMargin = rightMargin =
                // 30 gives bounds from 30 to 1050.
                divider.setBounds(left + (leftMargin), top, right - (rightMargin), bottom);
            }
            // The last child gets its bounds here only when drawBottom is set, and sameMargin
            // chooses between the side margins and bottomMargin.
            if (drawBottom && i == childCount - 1) {
                if (sameMargin)
                    divider.setBounds(left + (leftMargin), top, right - (rightMargin), bottom);
                else {
                    divider.setBounds(
                            left + (bottomMargin), top, right - (bottomMargin), bottom);
                }
            }
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Bounds come from the layout manager and no margins are applied, so every child,
            // including the last, gets a divider at its right edge.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == VERTICAL) {
            // Space for the divider is added below each item vertically, or to its right
            // horizontally, using the drawable's intrinsic size.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
