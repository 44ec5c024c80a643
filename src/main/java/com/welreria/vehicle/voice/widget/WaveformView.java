/*
 * Draws an animated waveform of five sine curves in one colour, the first with a thick stroke and
 * the rest thinner and fainter. A parabolic envelope pins each curve to the vertical centre at
 * both ends, and each is scaled by an amplitude that callers set through setAmplitude. Every
 * onDraw advances the phase and calls invalidate, so the view keeps redrawing.
 */
package com.welreria.vehicle.voice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {

    private Paint strokePaint;

    private Paint secondaryPaint;

    private Path wavePath;

    /**
     * Starting value and floor; setAmplitude never lets it go below this.
     */
    private float amplitude = 0.0575f;
    private final int waveColor = Color.parseColor("#3388FF");
    /**
     * Lowered by 0.1875 radians each frame, which shifts the curves sideways.
     */
    private float phase = -0.1875f;
    private static final int NUM_WAVES = 5;
    private static final float PRIMARY_LINE_WIDTH = 6.0f;
    private static final float SECONDARY_LINE_WIDTH = 3.0f;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(PRIMARY_LINE_WIDTH);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(waveColor);

        secondaryPaint = new Paint();
        secondaryPaint.setStrokeWidth(SECONDARY_LINE_WIDTH);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(waveColor);

        wavePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth(), height = getHeight();
        float x, localAmplitude, opacity, parabolicFactor, normedAmplitude, vCenter, hCenter, vOffset, sinMultiplier;
        for (int waveNumber = 0; waveNumber < NUM_WAVES; waveNumber++) {
            vCenter = height / 2f;
            hCenter = width / 2f;
            // Largest swing before scaling is height/4 - 4; a height of 200 gives 46 px.
            vOffset = vCenter / 2 - 4;
            // Steps 1.0, 0.8, 0.6, 0.4, 0.2; the next line turns these into 1.0, 0.7, 0.4, 0.1 and
            // -0.2 times amplitude, so the last curve is drawn inverted.
            localAmplitude = 1f - waveNumber * 1f / NUM_WAVES;
            normedAmplitude = (1.5f * localAmplitude - 0.5f) * amplitude;
            // Gives alpha 255, 221, 187, 153 and 119 for the five waves; wave 0 ignores it and
            // draws with the opaque strokePaint.
            opacity = (float) Math.min(1.0, localAmplitude / 3f * 2f + 1f / 3f);
            if (waveNumber != 0) {
                secondaryPaint.setAlpha((int) (opacity * 255));
            }
            wavePath.reset();
            // Samples every 2 px and runs to width or width+1, so the path reaches the right edge
            // for odd widths too.
            for (int u = 0; u < width + 2; u += 2) {
                x = u;
                // 两端收敛到中线的抛物线包络
                parabolicFactor = 1f - (float) Math.pow(1f / hCenter * (x - hCenter), 2);
                // Across the full width the argument grows by 33.75/pi, about 10.74 radians or 1.7
                // cycles.
                sinMultiplier = (float) Math.sin(u * 180 * 0.1875f / (width * Math.PI) + phase);
                float new_y = parabolicFactor * vOffset * normedAmplitude * sinMultiplier + vCenter;
                if (u == 0) {
                    wavePath.moveTo(x, new_y);
                } else {
                    wavePath.lineTo(x, new_y);
                }
            }
            if (waveNumber == 0) {
                canvas.drawPath(wavePath, strokePaint);
            } else {
                canvas.drawPath(wavePath, secondaryPaint);
            }
        }
        phase += -0.1875f;
        invalidate();
    }

    /**
     * Values below 0.0575, negatives included, are raised to it; there is no upper bound, and no
     * redraw is requested because onDraw already loops.
     */
    public void setAmplitude(float amplitude) {
        this.amplitude = Math.max(amplitude, 0.0575f);
    }
}
