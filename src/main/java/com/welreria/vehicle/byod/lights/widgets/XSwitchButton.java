package com.welreria.vehicle.byod.lights.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The switch of a light setting: a rounded track with a round thumb at the left (off) or right
 * (on). The "on" thumb may be a picture (openThumbBitmap); the track colour is set by the row. The
 * switch only draws; the row decides what a tap does (see LightSettingWidget).
 */
public class XSwitchButton extends View {

    private static final int COLOR_ON = Color.parseColor("#3C78FB");

    /** Drawn as the thumb when on; null draws a white circle. */
    public Bitmap openThumbBitmap;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int trackColor = Color.parseColor("#DCDCDE");
    private boolean checked;

    public XSwitchButton(Context context) {
        this(context, null);
    }

    public XSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * @param color a colour such as "#DCDCDE"
     */
    public void setTrackColor(String color) {
        trackColor = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(checked && isEnabled() ? COLOR_ON : trackColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float cx = checked ? w - radius : radius;
        float thumb = radius - h * 0.1f;
        if (checked && openThumbBitmap != null) {
            rect.set(cx - thumb, radius - thumb, cx + thumb, radius + thumb);
            canvas.drawBitmap(openThumbBitmap, null, rect, null);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, radius, thumb, paint);
        }
    }
}
