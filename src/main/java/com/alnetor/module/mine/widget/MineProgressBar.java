/*
 * Draws a horizontal bar with rounded ends that is as thick as the view is tall. It first draws a
 * full-width track in a fixed translucent color. When setProgress has supplied a usable ratio, it
 * then draws a filled segment from the left in the given color. onSizeChanged stores the size and
 * sets the stroke width to the height, which onDraw uses for the line thickness and the end
 * insets.
 */
package com.alnetor.module.mine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alnetor.module.mine.R;

public class MineProgressBar extends View {
    private Paint mPaint;
    private int mProgressColor = ContextCompat.getColor(getContext(), R.color.white_50);
    private float mProgress;
    private float mMaxProgress;
    private int mWidth;
    private int mHeight;

    public MineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        mPaint.setStrokeWidth(h);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Round caps stick out half a stroke past each endpoint, so both ends are inset by half
        // the height to keep the caps inside the view.
        float padding = mPaint.getStrokeWidth() / 2;
        //未进入区域
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_50));
        canvas.drawLine(0 + padding, mHeight / 2.0f, mWidth - padding, mHeight / 2.0f, mPaint);

        // Only the track is drawn when max is zero or below, progress is zero or below, or
        // progress exceeds max; for example, max 10 with progress 12 draws no fill.
        if (mMaxProgress <= 0 || mProgress <= 0 || mProgress > mMaxProgress) {
            return;
        }

        //进入的区域
        mPaint.setColor(mProgressColor);
        // The fill ends at width times progress/max, minus the inset: width 200, height 10,
        // progress 5 of 10 gives an end x of 100 - 5 = 95.
        canvas.drawLine(padding, mHeight / 2.0f, mWidth * (mProgress / mMaxProgress) - padding, mHeight / 2.0f, mPaint);
    }

    public void setProgress(float maxProgress, float progress, int progressColor) {
        mMaxProgress = maxProgress;
        mProgress = progress;
        mProgressColor = progressColor;
        invalidate();

    }
}
