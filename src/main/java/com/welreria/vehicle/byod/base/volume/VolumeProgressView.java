/*
 * Draws a circular volume ring: a light full-circle track, a coloured arc whose sweep follows the
 * level, and an on or off speaker icon in the middle. Callers chain setRange, setLevel and
 * setVoiceOn, then call apply. apply animates the arc from its drawn angle to the new target, and
 * each animation frame stores the angle and redraws.
 */
package com.welreria.vehicle.byod.base.volume;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.welreria.vehicle.R;

import java.util.Objects;

public class VolumeProgressView extends View {

    private Paint paint;
    /**
     * Index 0 holds the on icon and index 1 the off icon; onDraw picks between them by voiceOn.
     */
    private final Bitmap[] icons;
    private RectF arcRect;
    private int strokeWidth, padding;
    /**
     * angle is the sweep onDraw draws now, in degrees; targetAngle is where the next apply
     * animates to.
     */
    private double angle = 0, targetAngle = 0;
    private int center;
    private boolean voiceOn;
    private int[] range;

    public VolumeProgressView(Context context) {
        this(context, null);
    }

    public VolumeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Throws if either drawable is missing, and the casts need both resources to be bitmap
     * drawables.
     */
    public VolumeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Bitmap[] bitmaps = new Bitmap[2];
        Drawable voiceOnDrawable = ContextCompat.getDrawable(getContext(), R.drawable.vehicle_byod_icon_voice_on);
        Objects.requireNonNull(voiceOnDrawable);
        bitmaps[0] = ((BitmapDrawable) voiceOnDrawable).getBitmap();
        Drawable voiceOffDrawable = ContextCompat.getDrawable(getContext(), R.drawable.vehicle_byod_icon_voice_off);
        Objects.requireNonNull(voiceOffDrawable);
        bitmaps[1] = ((BitmapDrawable) voiceOffDrawable).getBitmap();
        icons = bitmaps;
        initPaint();
    }

    void initPaint() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        arcRect = new RectF();
    }

    /**
     * For example, range 0 to 10 and level 12 give a target of 432 degrees, so no animation starts
     * and the arc stays where it was.
     */
    public VolumeProgressView apply() {
        // Only animate while both angles lie within a full circle
        if (angle >= 0 && targetAngle >= 0 && angle <= 360 && targetAngle <= 360)
            animateToAngle();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        arcRect.set(padding + strokeWidth, padding + strokeWidth, getMeasuredWidth() - padding - strokeWidth, getMeasuredHeight() - padding - strokeWidth);
        paint.setColor(Color.parseColor("#F2F2F2"));
        canvas.drawArc(arcRect, 0, 360, false, paint);
        paint.setColor(Color.parseColor(voiceOn ? "#22E191" : "#DCDCDC"));
        // The arc starts at -90, the top of the circle, and the negated sweep runs it
        // counterclockwise.
        canvas.drawArc(arcRect, -90, (float) (-angle), false, paint);
        canvas.drawBitmap(voiceOn ? icons[0] : icons[1], center - icons[0].getWidth() / 2f, center - icons[0].getWidth() / 2f, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The largest of the four paddings is applied to every side, so the arc rectangle is inset
        // equally all round.
        padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(padding, padding, padding, padding);
        center = getMeasuredWidth() / 2;
        strokeWidth = SizeUtils.dp2px(3);
    }

    private void updateAngle(ValueAnimator animator) {
        // The cast relies on DoubleEvaluator yielding Double values; postInvalidate queues the
        // redraw that shows the new angle.
        angle = (Double) animator.getAnimatedValue();
        postInvalidate();
    }

    private void animateToAngle() {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new DoubleEvaluator(), angle, targetAngle);
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(this::updateAngle);
        valueAnimator.start();
    }

    public VolumeProgressView setLevel(int current) {
        if (range != null)
            targetAngle = (360f / (range[1] - range[0])) * current;
        return this;
    }

    public VolumeProgressView setVoiceOn(boolean on) {
        this.voiceOn = on;
        return this;
    }

    public VolumeProgressView setRange(int min, int max) {
        this.range = new int[] {min, max};
        return this;
    }
}
