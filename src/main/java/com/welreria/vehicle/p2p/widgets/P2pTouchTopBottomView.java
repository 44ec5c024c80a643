/*
 * Shows a joystick-style control on a transparent overlay and reports drags to a SlideListener. On
 * down, onTouchEvent enlarges the base circle and places a knob at the finger, clamped to a ring
 * inside that circle. For each event it calls onMove(true) or onMove(false), depending on whether
 * the step exceeded touchSlop. Each event then posts a what-0 draw message to a CanvasHandler
 * built on a private HandlerThread's looper, and handleMessage paints the base circle and, while
 * pressed, the knob. Up or cancel shrinks the circle back through reset.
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

/**
 * 预览时上下左右滑动
 */

public class P2pTouchTopBottomView extends SurfaceView implements SurfaceHolder.Callback, Handler.Callback {

    /**
     * Knob centre. It starts at the view centre and follows the finger inside the clamp.
     */
    private float circleX;
    private float circleY;
    /**
     * Used both as the knob radius and as the margin kept from the base edge. The knob centre
     * stays within radius − inset of the view centre, so the knob's edge reaches at most the base
     * circle.
     */
    private float inset;

    private SlideListener listener;

    private boolean threadRunning = true;

    private Paint paint;
    private Canvas canvas;
    private int centerY;
    private int lastX;
    private int lastY;
    private int centerX;
    private HandlerThread handlerThread;
    private CanvasHandler handler;
    private int radius;
    private int viewSize;
    private boolean enabled = true;
    private boolean pressed = false;
    /**
     * True when the latest step exceeded touchSlop; it picks the stronger base colour.
     */
    private boolean dragging = false;
    private int touchSlop = 1;   // 最小move
    private boolean idle = true;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = (right - left) / 2;
        centerY = (bottom - top) / 2;
        circleX = (float) (right - left) / 2;
        circleY = (float) (bottom - top) / 2;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewSize = MeasureSpec.getSize(widthMeasureSpec);
        // Resting base radius, a quarter of the width; a press raises it to three sevenths.
        radius = viewSize / 4;
    }

    public P2pTouchTopBottomView(Context context) {
        super(context);
        init();
    }

    public P2pTouchTopBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setKeepScreenOn(true);
        getHolder().addCallback(this);

        paint = new Paint();
        paint.setAntiAlias(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        // Gives 150. With a width of 700 the pressed radius is 300, so the knob centre may move at
        // most 150 from the view centre.
        inset = 30.0f * 5;
    }

    public P2pTouchTopBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                if (listener != null) {
                    listener.onTouchDown();
                }
                lastX = x;
                lastY = y;
                // Example: a width of 700 gives a pressed radius of 700 × 3 / 7 = 300. No break
                // follows, so the down event also runs the move code, where dx and dy are 0 and
                // onMove(false) is sent.
                radius = viewSize * 3 / 7;
            case MotionEvent.ACTION_MOVE:
                // 先判断是否移动出了范围
                double distance = Math.sqrt(Math.pow(centerX - (int) event.getX(), 2) + Math.pow(centerY - (int) event.getY(), 2));
                if (distance > radius - inset) {
                    float xCen = centerX;
                    float yCen = centerY;
                    float xMous = event.getX();
                    float yMousr = event.getY();
                    float xChar = xMous - xCen;
                    float yChar = yCen - yMousr;
                    double xyChar = Math.sqrt(Math.pow(xChar, 2) + Math.pow(yChar, 2));
                    // The angle is acos of the x share of the offset, giving 0 to π, and it is
                    // negated when the finger is above the centre so that the screen-space y below
                    // also lands above. Example with pressed radius 300 and inset 150: a touch 300
                    // to the right gives angle 0 and a knob at (centerX + 150, centerY); a touch
                    // 300 above gives −π/2 and a knob at (centerX, centerY − 150).
                    double cos = xChar / (float) xyChar;
                    double sin = (float) Math.acos(cos);
                    if (yMousr < yCen) {
                        sin = -sin;
                    }

                    circleX = (float) ((radius - inset) * Math.cos(sin)) + centerX;
                    circleY = (float) ((radius - inset) * Math.sin(sin)) + centerY;
                } else {
                    // Inside the limit the knob sits right under the finger, cut to whole pixels.
                    circleX = (int) event.getX();
                    circleY = (int) event.getY();
                }

                int dx = x - lastX;
                int dy = y - lastY;
                // Each step is compared per event with touchSlop. With the default 1, a step of
                // (2, 0) sets dragging and sends onMove(true), while (1, 1) sends onMove(false).
                if ((Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    if (listener != null) {
                        listener.onMove(true);
                    }
                } else {
                    dragging = false;
                    if (listener != null) {
                        listener.onMove(false);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;
                // reset shrinks the base, clears dragging and sends onTouchUp.
                reset();
                break;
        }

        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendDrawMessage(msg);

        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The HandlerThread is created only when none exists. getLooper on an unstarted one is
        // null, so it is started before the handler is built.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("P2pTouchTopBottomView");
            if (handlerThread.getLooper() == null) {
                handlerThread.start();
            }
            handler = new CanvasHandler(handlerThread.getLooper(), this);
            threadRunning = true;
        }
        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendDrawMessage(msg);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Quitting and clearing the thread lets the next surface creation build a new one.
        if (threadRunning) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // A disabled view is drawn at the resting radius.
                if (!enabled) {
                    radius = viewSize / 4;
                }
                try {
                    canvas = getHolder().lockCanvas();
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    // The base colour is chosen by dragging first and then by idle.
                    if (dragging) {
                        paint.setColor(0x90F7D795);
                    } else {
                        if (idle) {
                            paint.setColor(0x00000000);
                        } else {
                            paint.setColor(0x60F7D795);
                        }
                    }
                    canvas.drawCircle(centerX, centerY, radius, paint);

                    // The knob is drawn in its own colour and only while pressed, so the next draw
                    // after a release hides it.
                    paint.setColor(0xFFF7D795);
                    if (pressed) {
                        canvas.drawCircle(circleX, circleY, inset, paint);
                    }

                } finally {
                    try {
                        if (canvas != null) {
                            getHolder().unlockCanvasAndPost(canvas);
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

    public void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Changes pressed without posting a draw, so the change shows on the next repaint.
     */
    public void setTouchPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setTouchEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Does not clear pressed; onTouchEvent clears it before calling here.
     */
    public void reset() {
        dragging = false;
        radius = viewSize / 4;
        if (listener != null) {
            listener.onTouchUp();
        }
    }


}
