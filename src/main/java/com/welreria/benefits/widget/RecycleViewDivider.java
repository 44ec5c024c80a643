/*
 * An item decoration that reserves space under every list item and paints a divider strip next to
 * each visible child. The divider can come from the theme's listDivider drawable, from a drawable
 * resource, or from a solid paint of a given color and thickness. The paint constructor also keeps
 * the theme drawable, so both are painted. getItemOffsets always adds mDividerHeight at the bottom
 * of an item, while onDraw uses the orientation to choose a strip below each child or beside it.
 */
package com.welreria.benefits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * obtainStyledAttributes reads this single theme attribute, so index 0 of the returned array
     * is listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    //Drawable对象，也就是我们的项之间的分割线
    private Drawable mDivider;

    //列表方向
    private int mOrientation;

    private Paint mPaint;

    /**
     * Thickness in pixels of both the reserved offset and the painted strip. The drawable
     * constructor replaces it with the drawable's intrinsic height.
     */
    private int mDividerHeight = 2;//分割线高度，默认2

    /**
     * Default divider will be used
     */
    //默认分割线
    public RecycleViewDivider(Context context, int orientation) {
        // Only RecyclerView.VERTICAL or HORIZONTAL is accepted; any other int throws before any
        // field is set.
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Custom divider will be used
     */
    //自定义分隔线
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // Replaces the theme drawable that the delegated constructor loaded.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // All four edges are set, so any offset the superclass set is overwritten. For example, a
        // height of 2 gives each item 2 px of space below it.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //绘制横向 item 分割线
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The strip spans the parent's width inside its padding and starts below the child's
        // bottom margin. For example, a child bottom of 300 with a margin of 10 and a height of 2
        // gives a strip from 310 to 312.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            // When both a drawable and a paint are set, the paint rectangle is drawn over the
            // drawable.
            if (null != mPaint) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    //绘制纵向 item 分割线
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts past the child's right margin, is mDividerHeight wide and spans the
            // parent's padded height.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if (null != mDivider) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (null != mPaint) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
