/*
 * Custom view that paints a horizontal progress bar. It fills the background colour, then draws a
 * rectangle from the left edge whose width is progress/max of the view width, then optional
 * centred text on top. When inflated from XML, the starting values come from the
 * VehicleManualProgressView styled attributes. The setters change the background colour, progress
 * or text and call invalidate so that onDraw repaints.
 */
package com.welreria.vehicle.manual.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welreria.vehicle.R;

public class DownloadProgressView extends View {

    private int max = 100;
    private int progress = 0;
    private int progressColor = DEFAULT_PROGRESS_COLOR;
    private int backgroundColor = Color.TRANSPARENT;
    private int progressTextColor = DEFAULT_TEXT_COLOR;
    /**
     * Used directly as a pixel size by Paint.setTextSize when no XML attribute is given.
     */
    private float progressTextSize = 14;
    private String progressText;
    private Paint paint;

    private static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#E6AF83");
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#9A662F");

    public DownloadProgressView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        if (attrs != null) {
            // Only the two-argument constructor passes attrs, so a view built in code keeps the
            // field defaults above.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VehicleManualProgressView);
            max = a.getInt(R.styleable.VehicleManualProgressView_max, 100);
            progress = a.getInt(R.styleable.VehicleManualProgressView_progress, 0);
            progressColor = a.getColor(R.styleable.VehicleManualProgressView_progressColor, DEFAULT_PROGRESS_COLOR);
            backgroundColor = a.getColor(R.styleable.VehicleManualProgressView_backgroundColor, Color.TRANSPARENT);
            progressText = a.getString(R.styleable.VehicleManualProgressView_progressText);
            progressTextColor = a.getColor(R.styleable.VehicleManualProgressView_progressTextColor, DEFAULT_TEXT_COLOR);
            a.getColor(R.styleable.VehicleManualProgressView_textOverColor, Color.BLACK);
            // getDimension returns pixels, so the fallback of 14 means 14 px, not 14 sp.
            progressTextSize = a.getDimension(R.styleable.VehicleManualProgressView_progressTextSize, 14);
            a.getInt(R.styleable.VehicleManualProgressView_progressGravity, 0);
            a.getDimension(R.styleable.VehicleManualProgressView_textGravityPadding, 10);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        // The clamp is written back into the field, so progress above max draws a full bar. A
        // later setProgress below max still draws normally.
        if (progress >= max) {
            progress = max;
        }
        // Integer arithmetic multiplies before dividing: with width 300, progress 45 and max 100,
        // the result is 13500 / 100 = 135 px. max must be nonzero or this division throws
        // ArithmeticException.
        int progressWidth = getWidth() * progress / max;
        int progressHeight = getHeight();
        paint.setColor(progressColor);
        canvas.drawRect(0, 0, progressWidth, progressHeight, paint);
        if (progressText != null) {
            paint.setColor(progressTextColor);
            paint.setTextSize(progressTextSize);
            paint.setAntiAlias(true);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            float length = paint.measureText(progressText);
            // The text is centred over the whole view width, not over the filled part.
            float tabOriginX = (getWidth() - length) / 2;
            // The font metric top is negative and bottom is positive, so this baseline centres the
            // glyphs vertically. For example, height 40, top -15 and bottom 4 give (40 + 15 - 4) /
            // 2 = 25.5.
            float tabOriginY = (progressHeight - fontMetrics.top - fontMetrics.bottom) / 2.0F;
            canvas.drawText(progressText, tabOriginX, tabOriginY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Overrides View.setBackgroundColor. The colour is painted by onDraw through drawColor
        // instead of being set as the view's background drawable.
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        invalidate();
    }
}
