/*
 * Sends touches either through PtrFrameLayout's pull-to-refresh handling or past it, depending on
 * whether an inner list tagged "concreteInnerView1" still has content above its top.
 * dispatchTouchEvent keeps a flag for each gesture. A child's requestDisallowInterceptTouchEvent
 * can set it, each mostly vertical move recomputes it, and ACTION_UP or ACTION_CANCEL clears it.
 * While it is set, events go to dispatchTouchEventSupper instead of super.dispatchTouchEvent.
 */
package com.welreria.social.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 自定义下拉刷新布局
 */
public class RwSocialFriendsPtrClassicRefreshLayout extends PtrFrameLayout{

    
    private int mLastX;
    private int mLastY;
    private boolean disallowInterceptTouchEvent = false;
    /**
     * Only the two-argument constructor creates and installs this indicator. After the other
     * constructors it stays null, and the release step is skipped.
     */
    PtrIndicator mPtrIndicator;
    private RecyclerView innerRecycler;

    public RwSocialFriendsPtrClassicRefreshLayout(Context context) {
        super(context);
    }

    public RwSocialFriendsPtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrIndicator = new PtrIndicator();
        setPtrIndicator(mPtrIndicator);
    }

    public RwSocialFriendsPtrClassicRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded so that a child keeping the gesture also bypasses the pull handling, until the
        // gesture ends or a vertical move recomputes the flag.
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(innerRecycler == null){
            // Cached once found. If no descendant has the tag, the search repeats on every event.
            innerRecycler = findViewWithTag("concreteInnerView1");
        }

        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int dealtX;
        int dealtY;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mLastX = (int) ev.getX();
                mLastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the ACTION_DOWN point, not from the previous move.
                dealtX = Math.abs(x - mLastX);
                dealtY = Math.abs(y - mLastY);
                // 这里是否要拦截的判断
                if ((dealtX <= dealtY)) {
                    // Ties count as vertical. Horizontal moves leave the earlier flag unchanged.
                    boolean disallowInterceptTouchEventTemp = false;
                    if (innerRecycler != null) {
                        // True while the list is scrolled down, so the drag scrolls the list. At
                        // the top it is false and the pull can start.
                        if (innerRecycler.canScrollVertically(-1)) {
                            disallowInterceptTouchEventTemp = true;
                        }
                    }
                    disallowInterceptTouchEvent = disallowInterceptTouchEventTemp;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowInterceptTouchEvent = false;
                if (mPtrIndicator != null) {
                    mPtrIndicator.onRelease();
                }
                break;
        }
        if (disallowInterceptTouchEvent) {
            return dispatchTouchEventSupper(ev);
        }else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
