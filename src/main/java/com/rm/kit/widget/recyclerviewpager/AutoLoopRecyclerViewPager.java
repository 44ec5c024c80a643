/*
 * Banner pager that advances one page every 4000 ms while attached and visible, and pauses while
 * touched. A single Runnable reposts itself on a lazily created Handler. onDisplayHint is the one
 * place that schedules it, and attach, detach, startAutoPlay and touch events all route through it
 * or through stopAutoPlay.
 */
package com.rm.kit.widget.recyclerviewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 支持自动播放的轮播图
 * 底层就是LoopRecyclerViewPager
 */
public class AutoLoopRecyclerViewPager extends LoopRecyclerViewPager {


    // 是否attatch
    private boolean isAttatch;
    // 自动轮播用的Handler
    private Handler handler;

    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // The attach check ends the chain if a post was already queued when the view left the
            // window.
            if (isAttatch) {
                smoothScrollToPosition(getCurrentPosition() + 1);
                if (handler != null) {
                    handler.postDelayed(this, 4000);
                }
            }
        }
    };

    public AutoLoopRecyclerViewPager(Context context, AttributeSet attrs) {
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
        // Cleared before onDisplayHint so that call takes the cancel branch.
        isAttatch = false;
        onDisplayHint(View.INVISIBLE);
    }

    @Override
    protected void onDisplayHint(int visibility) {
        super.onDisplayHint(visibility);
        if (visibility == View.VISIBLE && isAttatch) {
            if (handler == null) {
                // Handler() binds to the Looper of the calling thread, here the thread delivering
                // attach and display callbacks.
                handler = new Handler();
            }
            // Removing before posting keeps at most one pending runnable, so repeated VISIBLE
            // hints do not speed up the loop.
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, 4000);
        } else {
            if (handler != null) {
                handler.removeCallbacks(loopRunnable);
            }
        }

    }

    public void startAutoPlay() {
        onDisplayHint(View.VISIBLE);
    }

    public void stopAutoPlay() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * 触摸停止
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

}
