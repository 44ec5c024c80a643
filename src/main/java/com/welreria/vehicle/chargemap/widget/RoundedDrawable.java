/*
 * GradientDrawable that fills white and, when a shadow radius is set, draws a blurred translucent
 * copy of its rounded outline before the normal drawing. That outline reuses the radii given to
 * setCornerRadii and is inset by half the stroke width.
 */
package com.welreria.vehicle.chargemap.widget;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;

/**
 * A rounded background with a soft shadow around it and a white border of the given width.
 */
public class RoundedDrawable extends GradientDrawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shadowRadius;
    private float strokeWidth;
    private float[] radii;

    public RoundedDrawable() {
        setColor(Color.WHITE);
    }

    @Override
    public void setCornerRadii(float[] radii) {
        super.setCornerRadii(radii);
        // Only radii passed here reach the shadow; if none were set, draw falls back to eight
        // zeros, which gives square corners.
        this.radii = radii;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        // OUTER blur paints only outside the shape, so the shadow shows around the edge and not
        // under the fill; radius 0 removes the filter.
        shadowPaint.setMaskFilter(shadowRadius > 0 ? new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER) : null);
        invalidateSelf();
    }

    /**
     * The white border's width in pixels.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The stroke width is truncated to whole pixels here, so 2.5 becomes 2, while draw insets
        // by the unrounded half, 1.25.
        setStroke((int) strokeWidth, Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (shadowRadius > 0) {
            RectF bounds = new RectF(getBounds());
            // Inset by half the stroke so the shadow outline follows the border rather than the
            // outer bounds.
            bounds.inset(strokeWidth / 2, strokeWidth / 2);
            Path path = new Path();
            path.addRoundRect(bounds, radii != null ? radii : new float[8], Path.Direction.CW);
            // Black at alpha 0x33, so the shadow stays faint.
            shadowPaint.setColor(0x33000000);
            canvas.drawPath(path, shadowPaint);
        }
        super.draw(canvas);
    }
}
