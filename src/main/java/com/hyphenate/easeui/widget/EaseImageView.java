/*
 * Draws its image clipped to a circle or a rounded rectangle and can stroke a border along the
 * same outline. Each setter stores its value and invalidates, and onDraw rebuilds the outline from
 * the current size on every pass.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Avatar image drawn round (shape 1) or as a rounded rectangle (shape 2, with a corner radius),
 * with an optional border.
 */
public class EaseImageView extends AppCompatImageView {
    public static final int SHAPE_ROUND = 1;
    public static final int SHAPE_RECTANGLE = 2;

    /**
     * Any value other than SHAPE_RECTANGLE draws the circle.
     */
    private int shapeType = SHAPE_ROUND;
    /**
     * Used as both corner radii of the rectangle; the default 0 gives square corners.
     */
    private int radius;
    private int borderWidth;
    private int borderColor;
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // Reset first, so the outline follows the current size after a resize.
        clipPath.reset();
        if (shapeType == SHAPE_RECTANGLE) {
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            // The circle is centred and spans the shorter side: a 100 by 80 view gets radius 40.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        // The image is drawn inside the clip; restore lifts the clip before the border is drawn.
        super.onDraw(canvas);
        canvas.restore();
        // A width of 0, the default, draws no border; the stroke is centred on the outline.
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
