/*
 * Paints the scan overlay in onDraw from CameraManager's framing rectangle. Four mask rectangles
 * cover everything outside the frame, and eight thin rectangles form the corner marks. While
 * scanning is set, a line steps down the frame on each draw. startScan and stopScan switch that
 * line on and off, and drawViewfinder only asks for a redraw.
 */
package com.alnetor.module.scanqrcode.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.uuzuche.lib_zxing.camera.CameraManager;

/**
 * Draws the scan frame over the camera preview: the outside is dimmed, the frame has corner marks
 * and, while scanning, a line moves down through it.
 */
public class ViewfinderView extends View {
    /**
     * Delay in milliseconds before the frame area is drawn again while the line moves.
     */
    private static final long ANIMATION_DELAY = 16L;
    /**
     * Distance the line moves per draw, in dp, turned into pixels with the screen density.
     */
    private static final int LINE_SPEED_DP = 3;

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean scanning;
    /**
     * Top of the scan line in pixels. -1 lies above any frame, so the next draw puts the line at
     * the frame's top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(Color.parseColor("#60000000"));
        cornerPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.parseColor("#E9BF93"));
    }

    public void startScan() {
        scanning = true;
        lineTop = -1;
        invalidate();
    }

    public void stopScan() {
        scanning = false;
        invalidate();
    }

    /**
     * Redraws the frame, e.g. when a new decode round starts.
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraManager manager = CameraManager.get();
        if (manager == null) {
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        // The masks are the band above the frame, the strips to its left and right, and the band
        // below, so only the frame stays clear.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);

        // Each corner is two rectangles 16 dp long and 3 dp thick. With density 2 that is 32 by 6
        // pixels.
        int cornerLength = (int) (16 * density);
        int cornerWidth = (int) (3 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, cornerPaint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, cornerPaint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, cornerPaint);

        if (scanning) {
            // With density 2 and a frame from 100 to 500, the line moves 6 px per draw and returns
            // to 100 once lineTop reaches 496, the bottom less its 4 px height.
            if (lineTop < frame.top || lineTop >= frame.bottom - 2 * density) {
                lineTop = frame.top;
            } else {
                lineTop += (int) (LINE_SPEED_DP * density);
            }
            canvas.drawRect(frame.left + cornerWidth, lineTop, frame.right - cornerWidth, lineTop + 2 * density, linePaint);
            // Only the frame's rectangle is invalidated, so the animation redraws just that area
            // until stopScan clears scanning.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
