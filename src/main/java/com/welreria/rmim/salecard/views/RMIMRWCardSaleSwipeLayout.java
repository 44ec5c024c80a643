/*
 * A two-child vertical drag layout: the first child is a header that can be dragged up out of
 * view, and the second child is a container stacked directly below it that moves with it. A
 * ViewDragHelper takes the touch events and clamps each drag. Whichever child is dragged,
 * onViewPositionChanged shifts the other by the same amount and records the header's offset in
 * headViewHeight, which onLayout reads to rebuild the same positions on the next layout pass.
 * While disable is true (the default), no drag is captured and the header is laid out with zero
 * height.
 */
package com.welreria.rmim.salecard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Layout whose first child (head view) can be dragged in and out above the second child (container view).
 */
public class RMIMRWCardSaleSwipeLayout extends FrameLayout {
    private ViewDragHelper viewDragHelper;
    private View headView;
    private View canScrollView;
    /**
     * Holds either the header's full measured height (expanded) or its current top offset, which
     * is zero or negative once dragged; a value of 0 is re-read as full height on the next layout.
     */
    private int headViewHeight;
    private View containerView;
    /**
     * Starts true, so the header stays collapsed and undraggable until setDisable(false) is
     * called.
     */
    private boolean disable = true;

    public RMIMRWCardSaleSwipeLayout(Context context) {
        this(context, null);
    }

    public RMIMRWCardSaleSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMIMRWCardSaleSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        viewDragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires at least two inflated children, in this order: header first, container second.
        headView = getChildAt(0);
        containerView = getChildAt(1);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // l and r are in the parent's coordinates; the children are laid out in this view's own.
        r = r - l;
        if (disable) {
            headView.layout(0, 0, r, 0);
            containerView.layout(0, 0, r, containerView.getMeasuredHeight());
            return;
        }
        // Example with a 200px header: fully expanded gives headViewHeight 200; after dragging up
        // 50 it holds -50, the header is laid out from -50 to 150 and the container starts at 150.
        if (headViewHeight == 0) headViewHeight = headView.getMeasuredHeight();
        if (headViewHeight < 0) {
            if (-headViewHeight < headView.getMeasuredHeight()) {
                headView.layout(0, headViewHeight, r, headView.getMeasuredHeight() + headViewHeight);
                containerView.layout(0, headView.getMeasuredHeight() + headViewHeight, r, headView.getMeasuredHeight() + headViewHeight + containerView.getMeasuredHeight());
            } else {
                // At or beyond a full collapse, the header ends at the top edge and the container
                // takes its place at 0.
                headView.layout(0, headViewHeight, r, 0);
                containerView.layout(0, 0, r, containerView.getMeasuredHeight());
            }
        } else {
            headView.layout(0, 0, r, headViewHeight);
            containerView.layout(0, headViewHeight, r, headViewHeight + containerView.getMeasuredHeight());
        }
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
        // A re-layout is needed because onLayout takes a different branch for each state.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return viewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here so the helper sees the move and
        // up events.
        return true;
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps posting animation frames for as long as the helper reports that a settle is still
        // running.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (disable) return false;
            return child == headView || child == containerView;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero range lets the helper treat vertical drags over the children as
            // draggable.
            return headView.getMeasuredHeight();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (child == headView) {
                // The header may only move up, from 0 (fully shown) to minus its height (fully
                // hidden).
                if (top > 0) top = 0;
                if (top < -headView.getMeasuredHeight()) {
                    top = -headView.getMeasuredHeight();
                }
            } else if (child == containerView) {
                // The container's top stays between 0 and the header height, so it never leaves a
                // gap above or below the header.
                if (top > headView.getMeasuredHeight()) {
                    top = headView.getMeasuredHeight();
                }
                if (top < 0) {
                    top = 0;
                }
                // Don't pull the container down while the inner scrollable view can still scroll up
                if (top > 0 && canScrollView != null && canScrollView.canScrollVertically(-1)) {
                    // Example: a pull that would put the container's top at 80 is held at 0 if
                    // canScrollView is not yet scrolled to its top.
                    top = 0;
                }
            }
            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            if (changedView == headView) {
                headViewHeight = top;
                // Moving the container by the same dx and dy keeps it attached to the header's
                // bottom edge.
                containerView.layout(
                        containerView.getLeft() + dx,
                        containerView.getTop() + dy,
                        containerView.getRight() + dx,
                        containerView.getBottom() + dy
                );
            } else if (changedView == containerView) {
                // headViewHeight is updated before the header is moved, so a later layout restores
                // this offset.
                headViewHeight = headView.getTop() + dy;
                headView.layout(
                        headView.getLeft() + dx,
                        headViewHeight,
                        headView.getRight() + dx,
                        headView.getBottom() + dy
                );
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
        }
    };


    public void setCanScrollView(View canScrollView) {
        this.canScrollView = canScrollView;
    }
}
