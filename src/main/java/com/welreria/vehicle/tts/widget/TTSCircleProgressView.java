/*
 * Draws a circular progress ring: a full background circle with the progress arc on top, starting
 * at twelve o'clock and sweeping clockwise in proportion to a progress value out of 100. Widths
 * and colours come from the TTSCircularProgressView styleable attributes, falling back to code
 * defaults. The two paints are built once in init. onMeasure sizes the view as a square and insets
 * the oval that onDraw then strokes.
 */
package com.welreria.vehicle.tts.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.R;

public class TTSCircleProgressView extends View {
    /**
     * Percentage: 0 draws no arc and 100 a full circle.
     */
    private float progress;
    private float circleWidth;
    private float backgroundCircleWidth;
    private RectF ovalBounds;
    private int circleColor;
    private int backgroundCircleColor;
    private float startAngle;
    private Paint backgroundPaint;
    private Paint progressPaint;

    public TTSCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.ovalBounds = new RectF();
        this.progress = 0.0F;
        // Defaults that each matching XML attribute overrides; the background stroke falls back to
        // the progress stroke width.
        this.circleWidth = (float)ConvertUtils.dp2px(2.0F);
        this.backgroundCircleWidth = this.circleWidth;
        this.circleColor = Color.BLACK;
        this.backgroundCircleColor = Color.GRAY;
        // -90 degrees points at twelve o'clock, because Canvas angles start at three o'clock and
        // grow clockwise.
        this.startAngle = -90.0F;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TTSCircularProgressView, 0, 0);

        try {
            this.progress = typedArray.getFloat(R.styleable.TTSCircularProgressView_tcp_progress, this.progress);
            this.circleWidth = typedArray.getDimension(R.styleable.TTSCircularProgressView_tcp_circle_width, this.circleWidth);
            this.backgroundCircleWidth = typedArray.getDimension(R.styleable.TTSCircularProgressView_tcp_background_circle_width, this.backgroundCircleWidth);
            this.circleColor = typedArray.getInt(R.styleable.TTSCircularProgressView_tcp_circle_color, this.circleColor);
            this.backgroundCircleColor = typedArray.getInt(R.styleable.TTSCircularProgressView_tcp_background_circle_color, this.backgroundCircleColor);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }

        // Flag 1 is Paint.ANTI_ALIAS_FLAG; both paints only stroke, so the oval and arc are drawn
        // as rings rather than filled discs.
        this.backgroundPaint = new Paint(1);
        this.backgroundPaint.setColor(this.backgroundCircleColor);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(this.backgroundCircleWidth);
        this.progressPaint = new Paint(1);
        this.progressPaint.setColor(this.circleColor);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.circleWidth);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(this.ovalBounds, this.backgroundPaint);
        // Maps percent to degrees, e.g. progress 25 gives a 90 degree arc from twelve to three
        // o'clock.
        float sweepAngle = this.progress * 360.0F / 100.0F;
        canvas.drawArc(this.ovalBounds, this.startAngle, sweepAngle, false, this.progressPaint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        int defaultWidth = getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        // Takes the smaller side so the ring stays circular, e.g. 300 by 200 available measures as
        // 200 by 200.
        int size = Math.min(defaultWidth, defaultHeight);
        this.setMeasuredDimension(size, size);
        float strokeWidth = Math.max(this.circleWidth, this.backgroundCircleWidth);
        // Inset by half the thicker stroke, because strokes are centred on the oval edge; e.g.
        // size 100 with stroke 4 gives bounds from 2 to 98, keeping the whole ring inside the
        // view.
        this.ovalBounds.set(0.0F + strokeWidth / 2.0F, 0.0F + strokeWidth / 2.0F, (float)size - strokeWidth / 2.0F, (float)size - strokeWidth / 2.0F);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        // Only the progress paint changes; the background ring keeps its colour.
        this.progressPaint.setColor(circleColor);
        this.invalidate();
    }

    public void setProgress(float progress) {
        // Values above 100 are clamped to 100; all other values are stored as given.
        this.progress = progress <= 100.0F ? progress : 100.0F;
        this.invalidate();
    }
}
