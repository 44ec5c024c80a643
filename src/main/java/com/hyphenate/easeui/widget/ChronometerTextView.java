/*
 * Times a run: it reports elapsed time to a listener about once a second and signals when a set
 * duration has run out. restart records the base and stop time and starts ticking; each tick then
 * either reports or, at the deadline, stops and calls onOver. No text is set despite the TextView
 * base, because values go only to the listener.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Simple chronometer that reports the elapsed time to a listener every second
 * and signals when the configured duration has run out.
 */
public class ChronometerTextView extends AppCompatTextView {
    private long mBase;
    private long mNow;
    private boolean mRunning;
    private boolean mStarted;
    private boolean mCountDown;

    private OnTickListener mOnTickListener;
    private long mStopTimeInFuture;
    private long mMillisInFuture;


    public ChronometerTextView(Context context) {
        this(context, null, 0);
    }

    public ChronometerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ChronometerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBase = SystemClock.elapsedRealtime();
        // The listener is still unset here, so this first update reports nothing.
        updateText(mBase);
    }

    public void setCountDown(boolean countDown) {
        mCountDown = countDown;
        updateText(SystemClock.elapsedRealtime());
    }

    public boolean isCountDown() {
        return mCountDown;
    }

    @SuppressWarnings({ "SameParameterValue" })
    private void setBase(long base) {
        mBase = base;
        updateText(SystemClock.elapsedRealtime());
    }

    public long getBase() {
        return mBase;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.mMillisInFuture = millisInFuture;
    }

    public void setOnTickListener(OnTickListener listener) {
        this.mOnTickListener = listener;
    }

    /**
     * 重新开始计时，并开始计时，不会停留在static状态
     */
    public void restart() {
        long now = SystemClock.elapsedRealtime();
        // With 60000 ms set, a restart at time T ends at T + 60000.
        mStopTimeInFuture = now + mMillisInFuture;
        // setBase reports an immediate tick of about 0 ms before the first timed one.
        setBase(now);
        start();
    }

    public void start() {
        mStarted = true;
        updateRunning();
    }

    public void stop() {
        // onStop is called on every stop, including the one inside onOver.
        mStarted = false;
        if ( mOnTickListener != null ) {
            mOnTickListener.onStop();
        }
        updateRunning();
    }

    private void onOver() {
        stop();
        if ( mOnTickListener != null ) {
            mOnTickListener.onOver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private synchronized void updateText(long now) {
        mNow = now;
        // The value is in milliseconds: now minus base, or base minus now in count-down mode.
        long seconds = mCountDown ? (mBase - now) : (now - mBase);
        if ( mOnTickListener != null ) {
            mOnTickListener.onTick(seconds);
        }
    }

    private void updateRunning() {
        boolean running = mStarted;
        // Acts only on a change of state, so a restart while already running keeps the pending
        // runnable, which then uses the new base and stop time.
        if (running != mRunning) {
            if (running) {
                updateText(SystemClock.elapsedRealtime());
                postDelayed(mTickRunnable, 1000);
            } else {
                removeCallbacks(mTickRunnable);
            }
            mRunning = running;
        }
    }

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                long now = SystemClock.elapsedRealtime();
                // The deadline check runs before reporting, so the last call is onOver rather than
                // a tick; with 60000 ms, the final reported tick is near 59000.
                if ( now >= mStopTimeInFuture ) {
                    onOver();
                    return;
                }

                updateText(now);
                postDelayed(mTickRunnable, 1000);
            }
        }
    };

    public interface OnTickListener {
        void onTick(long elapsedTime);

        void onStop();

        void onOver();
    }
}
