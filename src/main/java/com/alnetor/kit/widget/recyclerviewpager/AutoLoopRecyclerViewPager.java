/*
 * Advances a looping pager by one page every four seconds while it is attached to a window and
 * shown. It stops when detached or hidden and pauses while the view is touched. Attachment,
 * display hints and touch releases all go through onDisplayHint, which posts loopRunnable on a
 * lazily created handler. The runnable scrolls one step and reposts itself for as long as the view
 * stays attached.
 */
package com.alnetor.kit.widget.recyclerviewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rm.kit.widget.recyclerviewpager.LoopRecyclerViewPager;

/**
 * 循环滚动，显示时自动滚动播放，隐藏或离开窗口时停止播放，触摸时暂停
 *
 */
public class AutoLoopRecyclerViewPager extends LoopRecyclerViewPager {

    private boolean isAttatch;
    private Handler handler;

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
        isAttatch = false;
        onDisplayHint(View.INVISIBLE);
    }

    @Override
    protected void onDisplayHint(int visibility) {
        super.onDisplayHint(visibility);
        if (visibility == View.VISIBLE && isAttatch) {
            if (handler == null) {
                handler = new Handler();
            }
            // Clearing first keeps at most one loopRunnable pending, so repeated VISIBLE hints
            // restart the four-second delay instead of stacking loops.
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, 4 * 1000);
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
            // This clears every pending callback and message on the handler, not only
            // loopRunnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the view is detached, the runnable returns without reposting, which ends the
            // loop.
            if (isAttatch) {
                AutoLoopRecyclerViewPager.this.smoothScrollToPosition(getCurrentPosition() + 1);
                if (handler != null) {
                    handler.postDelayed(this, 4 * 1000);
                }
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch down pauses the loop, and an up, cancel or outside event restarts it
                // with a fresh delay. The event still reaches the pager in every case.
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
