/*
 * Auto-advances a looping recycler pager by one page every 4000 ms. A single self-reposting
 * Runnable on a Handler does the scrolling, and it only moves the pager while the view is attached
 * and auto-loop is on. Attach, detach and display hints schedule or cancel it, and touches pause
 * it on press and restart it on release, outside or cancel.
 */
package com.welreria.carcontrol.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rm.kit.widget.recyclerviewpager.LoopRecyclerViewPager;

/**
 * 自定义viewpager
 * 支持自动轮播viewpager
 */

public class VehicleBannerViewPager extends LoopRecyclerViewPager {

    /**
     * Starts off, so the scheduled runnable neither scrolls nor reposts until setAutoLoop(true)
     * has been called and the timer is scheduled again.
     */
    private boolean isAutoLoop = false;
    private Handler handler;
    private boolean isAttatch;

    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {


            // If either flag is false the runnable ends without reposting, and only onDisplayHint
            // (directly or through startAutoPlay) can start a new chain.
            if (isAttatch && isAutoLoop) {
                //使item自动加1
                smoothScrollToPosition(
                    getCurrentPosition() + 1);
                if (handler != null)
                    handler.postDelayed(this, 4000);
            }
        }
    };

    public VehicleBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttatch = true;
        onDisplayHint(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttatch = false;
        onDisplayHint(View.INVISIBLE);
    }

    @Override
    protected void onDisplayHint(int visibility) {
        super.onDisplayHint(visibility);
        if (visibility == View.VISIBLE && isAttatch) {
            if (handler == null)
                handler = new Handler();
            // Removing before posting keeps at most one pending run, so repeated attach,
            // startAutoPlay or touch-up calls don't stack into several faster timers.
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, 4000);
        } else {
            if (handler != null)
                handler.removeCallbacks(loopRunnable);
        }
    }


    public void startAutoPlay() {
        onDisplayHint(View.VISIBLE);
    }

    public void stopAutoPlay() {
        if (handler != null) {
            // Clears every pending callback on this handler, which in this class is only ever
            // loopRunnable.
            handler.removeCallbacksAndMessages(null);
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                stopAutoPlay();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
            default:
                break;
        }


        return super.dispatchTouchEvent(ev);
    }

    public boolean isAutoLoop() {
        return isAutoLoop;
    }

    public void setAutoLoop(boolean autoLoop) {
        isAutoLoop = autoLoop;
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }
}
