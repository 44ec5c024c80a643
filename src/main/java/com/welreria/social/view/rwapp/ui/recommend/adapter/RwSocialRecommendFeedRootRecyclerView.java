/*
 * A feed RecyclerView that keeps enclosing ViewPagers from taking its touch gestures unless the
 * finger moves mainly sideways, and halves fling velocity. Every dispatched event walks up the
 * parent chain and asks each ViewPager ancestor not to intercept. onTouchEvent then compares
 * movement since ACTION_DOWN with the touch slop and lifts that request for a horizontal swipe,
 * and clears it on up or cancel.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RwSocialRecommendFeedRootRecyclerView extends RecyclerView {
    /**
     * Coordinates of the last ACTION_DOWN; move deltas are measured from that point, not from the
     * previous move.
     */
    int lastX = 0;

    int lastY = 0;

    private int mTouchSlop = 0;

    //降低fling效果
    private double flingSpeedX = 0.5;
    private double flingSpeedY = 0.5;

    public RwSocialRecommendFeedRootRecyclerView(Context context) {
        this(context, null);
    }

    public RwSocialRecommendFeedRootRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RwSocialRecommendFeedRootRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int currentX = (int) ev.getX();
        int currentY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                requestParentDisallowInterceptTouchEvent();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动时允许父级ViewPager拦截
                if (Math.abs(currentY - lastY) <= mTouchSlop && Math.abs(currentX - lastX) >= mTouchSlop) {
                    // Example with a slop of 8: a move of 20 px across and 3 px down lets the
                    // ViewPager intercept; 20 across and 10 down keeps it blocked.
                    requestParentDisallowInterceptTouchEvent(false);
                } else {
                    requestParentDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel clear the request through the direct parent instead of the
                // ViewPager walk.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置fling的速度
     *
     * @param velocityX X轴方向速度
     * @param velocityY Y轴方法速度
     * @return 同 {@link RecyclerView#fling(int, int)}
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Both factors halve the velocity, and the int result drops the fraction, e.g. 3001
        // becomes 1500.
        velocityX *= flingSpeedX;
        velocityY *= flingSpeedY;
        return super.fling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event before onTouchEvent, so each event starts with interception
        // disallowed and only the move check can lift it again.
        requestParentDisallowInterceptTouchEvent();
        return super.dispatchTouchEvent(ev);
    }

    private void requestParentDisallowInterceptTouchEvent() {
        requestParentDisallowInterceptTouchEvent(true);
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The walk starts at this view and goes up to the root; every ViewPager ancestor at any
        // nesting level receives the request.
        ViewParent parent = this;
        do {
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
            parent = parent.getParent();
        } while (parent != null);
    }
}
