/*
 * Draws rings that grow from a point three quarters down the view while fading out. An infinite
 * 3-second linear animator, started on attach and cancelled on detach, moves a phase from 0 to 1
 * and requests a redraw each frame. Each ring's size and transparency come from that phase plus
 * its own offset.
 */
package com.welreria.vehicle.moment.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rings spreading from the lower middle of the reminder list while it has no reminders.
 */
public class MomentLoadingView extends View {

    /**
     * The rings are spaced a third of a cycle apart.
     */
    static final int RINGS = 3;

    static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The animation's progress through one cycle, from 0 to 1, read by onDraw.
     */
    private float phase;

    private ValueAnimator animator;

    public MomentLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF24AD9D);
        // Converts a 2 dp stroke width into pixels using the screen density.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach, because detach cancels the old one and clears it.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // The centre sits three quarters down the view, while the radius is capped at half the
        // smaller side.
        float centerY = getHeight() * 0.75f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Each ring is offset from the others by i/3. At phase 0.5, ring 1 is at (0.5 + 0.333)
            // % 1 = 0.833 and ring 2 at 1.167 % 1 = 0.167.
            float progress = (phase + (float) i / RINGS) % 1f;
            // Opacity falls as the ring grows: full at progress 0, nearly clear near 1.
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(centerX, centerY, maxRadius * progress, paint);
        }
    }
}
