/*
 * Draws its bounds as a rounded rectangle filled with paintColor, with a drop shadow built from
 * the shadow radius, the vertical offset dy and the shadow color. The setters only store values,
 * which take effect on the next draw.
 */
package com.welreria.social.view.rapp.ui.main.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShadowDrawable extends Drawable {

    private final Paint paint;
    private float[] radii;
    private float radius;
    private float dy;
    /**
     * Transparent by default, so no shadow shows until setShadowColor is called.
     */
    private int color = Color.TRANSPARENT;
    private int paintColor = Color.WHITE;

    public ShadowDrawable() {

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // No radii means square corners; Path.addRoundRect reads eight values, an x and a y radius
        // for each corner.
        if (radii == null) {
            radii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        }

        paint.setColor(paintColor);
        // The shadow layer is reapplied on each draw, so setter changes show; it is blurred by
        // radius and shifted only vertically, by dy.
        paint.setShadowLayer(radius, 0, dy, color);

        Path path = new Path();
        path.addRoundRect(new RectF(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setShadowRadius(float radius) {
        this.radius = radius;
    }

    public void setShadowColor(int color) {
        this.color = color;
    }

    public void setRadii(float[] radii) {
        this.radii = radii;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

}
