package com.welreria.vehicle.byod.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The map's scale bar: a bar of a round distance (10m, 20m, 50m, 100m, ... 1000km) no wider than
 * the view, labelled with that distance.
 */
public class ScaleView extends View {

    private static final int[] SCALES = {5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000,
            20000, 50000, 100000, 200000, 500000, 1000000};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maxBarWidth;
    private String text = "";
    private int barWidth;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#CC333333"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        textPaint.setColor(Color.parseColor("#CC333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
        maxBarWidth = (int) (80 * density);
    }

    /** @param scalePerPixel metres one screen pixel covers at the current zoom */
    public void refreshScaleView(float scalePerPixel) {
        if (scalePerPixel <= 0) {
            text = "";
            barWidth = 0;
            invalidate();
            return;
        }
        int meters = SCALES[0];
        for (int scale : SCALES) {
            if (scale / scalePerPixel <= maxBarWidth) {
                meters = scale;
            } else {
                break;
            }
        }
        barWidth = Math.max(1, (int) (meters / scalePerPixel));
        text = meters >= 1000 ? (meters / 1000) + "km" : meters + "m";
        invalidate();
    }

    public String getScaleText() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(maxBarWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int desired = (int) (fm.bottom - fm.top + linePaint.getStrokeWidth() * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (barWidth <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float baseline = getPaddingTop() - textPaint.getFontMetrics().top;
        canvas.drawText(text, left, baseline, textPaint);
        float y = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        float tick = linePaint.getStrokeWidth() * 2;
        canvas.drawLine(left, y, left + barWidth, y, linePaint);
        canvas.drawLine(left, y - tick, left, y, linePaint);
        canvas.drawLine(left + barWidth, y - tick, left + barWidth, y, linePaint);
    }
}
