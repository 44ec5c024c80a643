/*
 * Stacks a header (child 0) above a content container (child 1) and lets the user drag vertically
 * so the header slides out of view and the container follows. A ViewDragHelper receives the
 * intercepted and raw touch events. The callback clamps each child's proposed top, and
 * onViewPositionChanged moves the other child by the same delta while storing the header's top in
 * headViewHeight. onLayout reads headViewHeight on every layout pass, so a drag offset survives
 * relayout. Dragging starts disabled, which lays the header out with zero height until
 * setDisable(false) is called.
 */
package com.welreria.serviceshop.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class ServiceShopCardSaleSwipeLayout extends FrameLayout {

    /**
     * Header and container are the first and second children, taken in onFinishInflate, so the
     * inflated layout needs at least two children in that order.
     */
    private View         headView;
    private View         containerView;
    /**
     * Holds either a positive full header height or, after a drag, the header's top offset (zero
     * or negative); onLayout treats 0 as unset and replaces it with the measured height.
     */
    private int          headViewHeight;
    /**
     * Optional inner scrolling view; while it can still scroll toward its start, the container is
     * held at top 0.
     */
    private View         canScrollView;

    private boolean      disable = true; //默认禁用拖动

    private ViewDragHelper viewDragHelper;

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // While disabled neither child is captured, so no drag can start.
            if (disable) return false;

            return child == headView
                    || child == containerView;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range lets the helper count vertical movement past the touch slop as a
            // drag; the header height is the farthest either child can travel.
            return headView.getMeasuredHeight();
        }


        /**
         * 每次移动或者动画的时候会调这个方法
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Header top stays within [-height, 0]; with a 200 px header a proposed top of -250
            // becomes -200 and 30 becomes 0.
            if (child == headView) {
                if (top > 0) top = 0;
                if (top < -headView.getMeasuredHeight()) top = -headView.getMeasuredHeight();
            }else if (child == containerView) {
                //范围
                if (top > headView.getMeasuredHeight()) top = headView.getMeasuredHeight();
                if (top < 0) top = 0;

                // Any downward container position snaps back to 0 while canScrollView reports it
                // can still scroll up.
                if (top > 0 && canScrollView != null) {
                    //检测子View是否可以向下滑动
                    boolean can = canScrollView.canScrollVertically(-1);
                    if (can) {
                        top = 0;
                    }
                }
            }
            return top;
        }

        /**
         * 该方法可以获取到某个view的移动的距离(在clampViewPositionVertical的基础上)
         * @param top 距离上面的距离
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            //顶部headView移动时,containerView进行跟随移动
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // When the header moves, its top becomes the stored offset and the container shifts by
            // the same dx/dy, keeping it directly beneath.
            if (changedView == headView) {
                headViewHeight = top;
                containerView.layout(containerView.getLeft()+dx,containerView.getTop()+dy,containerView.getRight()+dx,containerView.getBottom()+dy);
            }else if (changedView == containerView) {
                //containerView移动的时候,headView跟着移动
                headViewHeight = headView.getTop()+dy;
                // When the container moves, the header's new top is its old top plus dy, so a 50
                // px upward drag from 0 gives -50, and the header is relaid there with its bottom
                // shifted equally.
                headView.layout(headView.getLeft()+dx,headViewHeight,headView.getRight()+dx,headView.getBottom()+dy);
            }
        }

        /**
         * 手指抬起的时候执行
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // No settle is started on release, so both children stay where the drag left them.
            super.onViewReleased(releasedChild, xvel, yvel);
        }
    };

    public ServiceShopCardSaleSwipeLayout(Context context) {
        this(context,null);
    }

    public ServiceShopCardSaleSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ServiceShopCardSaleSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        viewDragHelper = ViewDragHelper.create(this,callback);
    }

    /**
     * 当View被加载完毕
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headView = getChildAt(0);
        containerView = getChildAt(1);
    }

    /**
     * 在其中需要放置子view
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed in this view's own coordinates, so r becomes the width and l becomes
        // 0.
        r = r - l;
        l = 0;
        // Disabled: the header gets zero height at top 0 and the container starts at the top.
        if(disable){
            headView.layout(l, 0, r, 0);
            containerView.layout(0, 0, r, containerView.getMeasuredHeight());
            return;
        }
        // A zero offset means either the first layout or a header dragged back to 0; both show the
        // whole header, so it becomes the measured height.
        if(headViewHeight == 0){
            headViewHeight = headView.getMeasuredHeight();
        }
        if(headViewHeight < 0){
            // Partly hidden header: with height 200 and offset -50 the header spans -50..150 and
            // the container starts at 150.
            if(-headViewHeight < headView.getMeasuredHeight()){
                headView.layout(l, headViewHeight, r, headViewHeight+headView.getMeasuredHeight());
                containerView.layout(0, headViewHeight+headView.getMeasuredHeight(), r, headViewHeight+headView.getMeasuredHeight()+containerView.getMeasuredHeight());
            }else{
                // Fully hidden (offset -200 or less for a 200 px header): the header ends at 0 and
                // the container sits at the top.
                headView.layout(l, headViewHeight, r, 0);
                containerView.layout(0, 0, r, containerView.getMeasuredHeight());
            }
        }else{
            // A positive value is the header height itself, so the header fills 0..height and the
            // container starts right below it.
            headView.layout(l, 0, r, headViewHeight);
            containerView.layout(0, headViewHeight, r, headViewHeight+containerView.getMeasuredHeight());
        }
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
        // Relayout so onLayout switches between the collapsed and the offset-based arrangement.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here so the helper sees every move
        // and the release.
        return true;
    }

    /**
     * 处理动画需要这些方法
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the helper is settling a child, each frame advances it one step and schedules the
        // next frame.
        if (viewDragHelper.continueSettling(true)){
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    public void setCanScrollView(View canScrollView) {
        this.canScrollView = canScrollView;
    }

}
