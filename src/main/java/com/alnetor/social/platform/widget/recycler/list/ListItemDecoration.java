/*
 * Paints solid dividers between the items of a LinearLayoutManager list. getItemOffsets reserves
 * mDividerSize pixels beside each item, and onDraw paints a rectangle of that size into the
 * reserved strip. Both choose the side from the orientation fixed at construction, and
 * getDividerCount decides whether the final item gets a divider.
 */
package com.alnetor.social.platform.widget.recycler.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetor.social.platform.widget.recycler.BaseItemDecoration;

/**
 * LinearLayoutManager的分割线ItemDecoration
 */
public class ListItemDecoration extends BaseItemDecoration {

    private int mOrientation;

    public ListItemDecoration(int orientation, int dividerSize, int dividerColor) {
        super(dividerSize, dividerColor);
        // Only the two LinearLayoutManager constants are accepted and any other value throws, so
        // mOrientation always holds one of them.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved where the divider is painted: right of each item for VERTICAL,
        // below each item for HORIZONTAL.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, mDividerSize, 0);
        } else {
            outRect.set(0, 0, 0, mDividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int size = getDividerCount(parent);
        int top;
        int bottom;
        for (int i = 0; i < size; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts below the child's bottom margin and spans the padded width. For
            // example, bottom 200, bottomMargin 8 and size 2 paint rows 208 to 210.
            top = child.getBottom() + params.bottomMargin;
            bottom = top + mDividerSize;
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int size = getDividerCount(parent);
        int left;
        int right;
        for (int i = 0; i < size; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same rule on the right edge: the band starts after the right margin and spans the
            // padded height.
            left = child.getRight() + params.rightMargin;
            right = left + mDividerSize;
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private int getDividerCount(RecyclerView parent) {
        int size = parent.getChildCount();
        // Counts attached children only. With the last-divider flag off, 5 attached children whose
        // last shows adapter item 19 of 20 give 4 dividers, while a last child showing item 12
        // gives all 5.
        if (!mNeedDraLastDivider && size > 0) {
            // The last attached child is dropped only when it is the last adapter item.
            RecyclerView.Adapter adapter = parent.getAdapter();
            View last = parent.getChildAt(size - 1);
            if (adapter != null && parent.getChildAdapterPosition(last) == adapter.getItemCount() - 1) {
                size = size - 1;
            }
        }
        return size;
    }
}
