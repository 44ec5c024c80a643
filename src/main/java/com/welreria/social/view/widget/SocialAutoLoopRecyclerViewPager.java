/*
 * Banner pager that scrolls itself to the next page every 4000 ms while its window is visible.
 * Window visibility changes, touches and setAdapter start or stop a runnable that reposts itself.
 * mAutoPlaying stops a second chain from being posted, and stopAutoPlay removes the pending run
 * and clears the flag so play can start again.
 */
package com.welreria.social.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.kit.widget.recyclerviewpager.LoopRecyclerViewPager;

/**
 * 带间隔轮播的Banner
 */
public class SocialAutoLoopRecyclerViewPager extends LoopRecyclerViewPager {

    /**
     * Starts as GONE, so the runnable does nothing until the window reports VISIBLE.
     */
    private int mWindowVisibility = GONE;
    private boolean mAutoPlaying = false;
    public SocialAutoLoopRecyclerViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.mWindowVisibility = visibility;
        if(visibility == VISIBLE) {
        startAutoPlay();
    } else {
        stopAutoPlay();
    }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Lifting the finger, cancelling or touching outside resumes the loop after a fresh
            // 4000 ms delay.
            case MotionEvent.ACTION_OUTSIDE:startAutoPlay();
            break;
            case MotionEvent.ACTION_DOWN: // 停止自动轮播
                    stopAutoPlay();

            break;

        }
        return super.dispatchTouchEvent(ev);
    }

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting, which ends the chain while the window is hidden.
            if(mWindowVisibility != VISIBLE) {
                return;
            }

            // Asks for the position one past getCurrentPosition() and schedules the next step.
            smoothScrollToPosition(getCurrentPosition() + 1);
            postDelayed(this, 4000L);
        }
    };

    private void stopAutoPlay() {
        removeCallbacks(loopRunnable);
        mAutoPlaying = false;
    }

    private void startAutoPlay() {
        RecyclerView.Adapter   adapter = getAdapter();
        // With fewer than two items there is nothing to loop to. A null adapter does not block the
        // start.
        if(adapter != null && adapter.getItemCount() < 2) {
            return;
        }
        if(mAutoPlaying) {
            return;
        }
        mAutoPlaying = true;
        postDelayed(loopRunnable, 4000L);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Items may arrive after the window became visible, so the loop is tried again with them.
        if(mWindowVisibility == VISIBLE) {
            startAutoPlay();
        }
    }
    @Override
    public boolean canScrollHorizontally(int direction) {
        RecyclerView.Adapter  adapter = getAdapter();
        // Ignores direction: reports false with zero or one item, and true otherwise or when there
        // is no adapter.
        return adapter == null || adapter.getItemCount() >= 2;
    }
}
