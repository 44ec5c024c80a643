/*
 * Reports presses on an overlay anchored to one edge to a SlideListener, and paints a circle
 * centred on that edge to show the press. Down and move events share one branch: each calls
 * onMove(true), with onTouchDown sent only once per press. If the event comes within 500 ms of the
 * last event before the previous release, release() ends the press at once instead. After every
 * touch event a what-0 message goes to a CanvasHandler built on a private HandlerThread's looper,
 * and handleMessage repaints from the pressed, idle and anchorLeft flags.
 */
package com.welreria.vehicle.p2p.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welreria.vehicle.p2p.listener.SlideListener;

import java.util.Date;

/**
 * 预览时上下左右滑动
 */
public class P2pTouchLeftRightView extends SurfaceView implements SurfaceHolder.Callback, Handler.Callback {

    private SlideListener listener;
    private SurfaceHolder holder;
    private Paint paint;
    /**
     * Only ever set to true, so surfaceDestroyed quits the thread each time it runs.
     */
    private boolean threadRunning = true;
    private Canvas canvas;
    private CanvasHandler handler;
    private int centerY;
    private int centerX;
    private HandlerThread handlerThread;
    private int radius;
    private boolean anchorLeft = false;     // 控制的图片是否定为在View的左边还是右面
    private boolean enabled = true;
    private boolean pressed = false;
    /**
     * Time of the latest down or move. On up it is copied into previousTime, which starts at 0, so
     * the first press always passes the 500 ms check.
     */
    private long currentTime = 0;
    private long previousTime = 0;
    private boolean firstPress = false; // 一次持续down，move，down只执行一次
    private boolean idle = true;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = (right - left) / 2;
        centerY = (bottom - top) / 2;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Three quarters of the measured width. With the centre on a side edge, the drawn half
        // reaches three quarters of the way across.
        radius = MeasureSpec.getSize(widthMeasureSpec) * 3 / 4;
    }

    public P2pTouchLeftRightView(Context context) {
        this(context, null);
    }

    public P2pTouchLeftRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAnchorLeft(boolean anchorLeft) {
        this.anchorLeft = anchorLeft;
    }

    public P2pTouchLeftRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setKeepScreenOn(true);
        holder = getHolder();
        holder.addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return true;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                firstPress = true;
            // ACTION_DOWN has no break and falls through, so a press is handled here like its
            // first move.
            case MotionEvent.ACTION_MOVE:
                Date date = new Date(System.currentTimeMillis());
                currentTime = date.getTime();
                if (currentTime - previousTime < 500) { // 间隔时间500毫秒
                    // Example: the last event before the previous release came at 10000 ms and
                    // this one at 10300 ms. Since 300 < 500, onTouchUp is sent instead of onMove,
                    // and moves in that window send it again.
                    release();
                } else {
                    if (firstPress) {
                        if (listener != null) {
                            listener.onTouchDown();
                        }
                        firstPress = false;
                    }
                    if (listener != null) {
                        listener.onMove(true);
                    }

                }

                break;
            case MotionEvent.ACTION_UP:
                // Stores the time of the last down or move, not of the up itself, as the start of
                // the 500 ms lockout.
                previousTime = currentTime;
                release();
                break;
            case MotionEvent.ACTION_CANCEL:
                release();
                break;

        }
        // Every handled event asks for a repaint, so the circle colour follows pressed.
        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendDrawMessage(msg);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A thread is built only when none exists. getLooper on an unstarted HandlerThread returns
        // null, so it is started before the handler is made from its looper.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("P2pTouchLeftRightView");
            if (handlerThread.getLooper() == null) {
                handlerThread.start();
            }
            handler = new CanvasHandler(handlerThread.getLooper(), this);
            threadRunning = true;
        }
        // Draws once on each creation, so the circle matches the current flags before any touch.
        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendDrawMessage(msg);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Quitting and dropping the thread makes the next surfaceCreated build a fresh one.
        if (threadRunning) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    // Clears the surface before each draw. The colour is chosen by pressed first
                    // and then by idle, so a press overrides the idle state.
                    canvas = holder.lockCanvas();
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    if (pressed) {
                        paint.setColor(0x80F7D795);
                    } else {
                        if (idle) {
                            paint.setColor(0x00000000);
                        } else {
                            paint.setColor(0x50F7D795);
                        }
                    }
                    // The centre sits on the left edge or at x = 2 × centerX, the right edge, so
                    // only the half of the circle inside the view shows.
                    if (anchorLeft) {
                        canvas.drawCircle(0, centerY, radius, paint);
                    } else {
                        canvas.drawCircle(centerX * 2, centerY, radius, paint);
                    }
                } finally {
                    try {
                        if (canvas != null) {
                            holder.unlockCanvasAndPost(canvas);
                        }
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setTouchEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Clears pressed and sends onTouchUp. It does not repaint; the calling touch event posts the
     * draw.
     */
    public void release() {
        pressed = false;
        if (listener != null) {
            listener.onTouchUp();
        }
    }
}
