/*
 * Turns a drag on a transparent overlay surface into repeated slide notifications through
 * SlideListener. onTouchEvent compares each move step with threshold; the first real step of a
 * gesture starts a handler loop that calls onMove(true) every 600 ms. A rest longer than 800 ms
 * lets MSG_INVALID_DOWN stop that loop and mark the view idle. A render thread started in
 * surfaceCreated clears the surface about every 150 ms, and once it sees idle together with moved
 * it sends a single onMove(false). The flags moved and idle are read and written by both threads,
 * which is why they are volatile.
 */
package com.welreria.vehicle.p2p.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welreria.vehicle.p2p.listener.SlideListener;

import static java.lang.Math.abs;
import static java.lang.Math.sqrt;

/**
 * 预览时上下左右滑动
 */

public class P2pTouchAutoView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Handler message that stops the tick loop once the finger rests; MSG_CONTINUE_UPDATE is the
     * tick that reposts itself.
     */
    private static final int MSG_INVALID_DOWN = 7;
    private static final int MSG_CONTINUE_UPDATE = 8;
    private SlideListener listener;
    private SurfaceHolder holder;

    private Paint paint;
    private Canvas drawCanvas;
    private int centerY;
    private int viewWidth;
    private int viewHeight;
    private float deltaX;
    private float deltaY;
    private float lastX;
    private float lastY;
    private boolean enabled = true;
    /**
     * Set by a move step past threshold. Cleared by the render thread after it reports
     * onMove(false), and also by up, cancel and reset.
     */
    private volatile boolean moved = false;
    /**
     * A single move step must exceed this many pixels to count as sliding. With the default 2, a
     * step of (2, 2) counts because sqrt(8) ≈ 2.83 > 2, while (1, 1) gives about 1.41 and does
     * not.
     */
    private int threshold = 2;
    private volatile boolean running;
    private Thread renderThread;
    /**
     * True until the first real step of a gesture starts the tick loop. It is set again on down,
     * in reset() and when a rest stops the loop, so the next slide restarts the loop.
     */
    private boolean firstMove = true;
    /**
     * Built with the looper of the thread that constructs the view, so the ticks and the rest
     * check run there and not on the render thread.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_INVALID_DOWN:
                    // the finger stayed still: stop the repeated move updates
                    if (abs(deltaX) > threshold || abs(deltaY) > threshold || sqrt(deltaX * deltaX + deltaY * deltaY) > threshold) {
                        return;
                    }
                    // deltaX and deltaY belong to the last move event, so a large last step skips
                    // the stop. Otherwise the loop stops only while it is running and a slide was
                    // seen: this clears every queued tick and arms firstMove.
                    if (!idle && moved) {
                        handler.removeCallbacksAndMessages(null);
                        idle = true;
                        firstMove = true;
                    }
                    break;
                case MSG_CONTINUE_UPDATE:
                    if (moved) {
                        if (listener != null) {
                            listener.onMove(true);
                        }
                    }
                    // Reposts every 600 ms, so onMove(true) repeats while moved stays set. idle
                    // false tells the render thread that the slide is still going.
                    sendEmptyMessageDelayed(MSG_CONTINUE_UPDATE, 600);
                    idle = false;
                    break;
            }
        }
    };
    /**
     * True while no tick loop runs. The render thread reports the end of a slide only when idle
     * and moved are both true.
     */
    private volatile boolean idle = true;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        centerY = (bottom - top) / 2;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Taken from the width spec and used as the radius of the circle drawn on each frame.
        viewHeight = MeasureSpec.getSize(widthMeasureSpec);
    }

    public P2pTouchAutoView(Context context) {
        this(context, null);
    }

    public P2pTouchAutoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public P2pTouchAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setKeepScreenOn(true);
        holder = getHolder();
        holder.addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Z-order on top with a translucent pixel format lets the cleared surface show what lies
        // beneath it.
        this.setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return true;
        }
        // Raw screen coordinates are cut to whole pixels, so the deltas are whole numbers kept in
        // floats.
        float currentX = (int) event.getRawX();
        float currentY = (int) event.getRawY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = currentX;
                lastY = currentY;

                if (listener != null) {
                    listener.onTouchDown();
                }

                // A new press stops any tick loop left from the last gesture and clears moved, so
                // the render thread reports no stale end.
                idle = true;
                firstMove = true;
                handler.removeCallbacksAndMessages(null);
                moved = false;

                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = currentX - lastX;
                deltaY = currentY - lastY;

                // Example with threshold 2: a step of (3, 0) passes on abs(deltaX) and cancels any
                // pending rest check. Only the first passing step of a gesture clears the queue
                // and posts an immediate tick.
                if ((abs(deltaX) > threshold || abs(deltaY) > threshold || sqrt(deltaX * deltaX + deltaY * deltaY) > threshold)) {
                    moved = true;
                    handler.removeMessages(MSG_INVALID_DOWN);

                    if (firstMove) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(MSG_CONTINUE_UPDATE);
                        firstMove = false;
                    }
                } else {
                    // A small step arms a rest check 800 ms later. Any later large step removes
                    // it, so the loop stops only if the finger actually rests.
                    handler.sendEmptyMessageDelayed(MSG_INVALID_DOWN, 800);
                }

                // The anchor moves on every event, so each delta is measured from the previous
                // event, not from the down point.
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                moved = false;
                if (listener != null) {
                    listener.onTouchUp();
                }
                // reset stops the tick loop. moved is already false, so the render thread sends no
                // onMove(false) for this release.
                reset();
                break;

        }
        return true;
    }

    @Override
    public void run() {
        // Runs on renderThread until surfaceDestroyed clears running, drawing one frame about
        // every 150 ms.
        while (running) {
            try {
                drawCanvas = holder.lockCanvas();
                if (drawCanvas != null) {
                    drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
                paint.setColor(0x00000000);
                // This is the only place that reports the end of a slide. moved is cleared before
                // the call, so onMove(false) fires once per stop, and it fires from this thread.
                if (idle && moved) {
                    moved = false;
                    if (listener != null) {
                        listener.onMove(false);
                    }
                }
                if (drawCanvas != null) {
                    drawCanvas.drawCircle(viewWidth, centerY * 2, viewHeight, paint);
                }
            } finally {
                try {
                    if (drawCanvas != null) {
                        // Posting is skipped when lockCanvas returned null. Any exception from
                        // posting is swallowed so the loop keeps going.
                        holder.unlockCanvasAndPost(drawCanvas);
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A new thread starts on each surface creation; surfaceDestroyed clears running and waits
        // for the old loop to end.
        Thread thread = new Thread(this);
        running = true;
        renderThread = thread;
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing running ends the loop within one sleep. join blocks this callback until the
        // thread exits, so nothing locks the canvas after the surface is gone.
        running = false;
        if (renderThread != null) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            renderThread = null;
        }
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Setting idle true while moved is set makes the render thread send onMove(false) on its next
     * frame.
     */
    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setTouchEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Stops the tick loop and returns to the state of a fresh gesture without calling the
     * listener.
     */
    public void reset() {
        moved = false;
        handler.removeCallbacksAndMessages(null);
        idle = true;
        firstMove = true;
    }
}
