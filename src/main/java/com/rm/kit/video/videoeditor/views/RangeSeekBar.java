/*
 * Keeps both thumbs as fractions from 0 to 1 of the full range. These fractions are converted to
 * milliseconds only when values are read or set, and to pixels only for drawing and touch. Touch
 * handling picks a thumb on down, moves it on each event while keeping the minimum gap, and
 * notifies the listener. onDraw reads the same two fractions, so each change to them ends with
 * invalidate().
 */
package com.rm.kit.video.videoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Trim range over the thumbnail strip: two thumbs select [min, max] within
 * [absoluteMin, absoluteMax] (ms), never closer than the minimum cut time. The outside of the
 * range is shaded. Changes are reported on down, (optionally) while dragging, and on up.
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMinValue;
    private final long absoluteMaxValue;
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    /**
     * Minimum gap between the thumbs, as a fraction of the range; it stays 0 until setMin_cut_time
     * is called, so the thumbs may meet.
     */
    private double minCutNormalized = 0d;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener listener;
    private Thumb pressedThumb;

    private final float thumbWidth;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        // Forcing at least 1 ms of range keeps valueToNormalized from dividing by zero when both
        // bounds are equal.
        this.absoluteMaxValue = Math.max(absoluteMaxValue, absoluteMinValue + 1);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = 12 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(Color.parseColor("#99000000"));
        thumbPaint.setColor(Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (58 * density)));
    }

    public void setMin_cut_time(long minCutTime) {
        // The cut time becomes a fraction of the range: with a 0 to 10_000 ms range, 3_000 ms
        // gives 0.3. It limits only later drags and does not move thumbs that are already closer.
        minCutNormalized = valueToNormalized(absoluteMinValue + minCutTime);
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public long getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public long getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(long value) {
        // Clamped to [0, current max] but not to the minimum gap. When moving the range right, set
        // max first, or the new min is cut back to the old max.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(valueToNormalized(value), normalizedMaxValue)));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue)));
        invalidate();
    }

    private double valueToNormalized(long value) {
        return (double) (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
    }

    private long normalizedToValue(double normalized) {
        // Adding 0.5 before the cast rounds to the nearest millisecond: 0.33337 of 10_000 ms gives
        // 3333.7, then 3334.
        return (long) (absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue) + 0.5d);
    }

    private float normalizedToScreen(double normalized) {
        // The track is inset by one thumb width on each side, so the thumbs fit outside the range:
        // on a 300 px view with 36 px thumbs, 0.5 maps to 36 + 0.5 * 228 = 150 px.
        return (float) (thumbWidth + normalized * (getWidth() - 2 * thumbWidth));
    }

    private double screenToNormalized(float x) {
        float usable = getWidth() - 2 * thumbWidth;
        // Before layout the width is 0 and there is no usable track, so 0 is returned instead of
        // dividing by a non-positive width.
        if (usable <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - thumbWidth) / usable));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = normalizedToScreen(normalizedMinValue);
        float right = normalizedToScreen(normalizedMaxValue);
        float height = getHeight();
        // Shading covers everything outside the thumbs, the thumbs sit just outside the selected
        // span, and the frame outlines the span itself.
        canvas.drawRect(0, 0, left - thumbWidth, height, shadePaint);
        canvas.drawRect(right + thumbWidth, 0, getWidth(), height, shadePaint);
        canvas.drawRect(left - thumbWidth, 0, left, height, thumbPaint);
        canvas.drawRect(right, 0, right + thumbWidth, height, thumbPaint);
        canvas.drawRect(left, 0, right, height, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = evalPressedThumb(event.getX());
                if (pressedThumb == null) {
                    // A down that hits no thumb goes to normal View handling, and the rest of that
                    // gesture sees pressedThumb as null.
                    return super.onTouchEvent(event);
                }
                // Stops a scrolling parent from taking the gesture while a thumb is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouch(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener(MotionEvent.ACTION_MOVE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is treated as a release and reported as ACTION_UP at the last
            // position. pressedThumb is cleared only after the listener has seen which thumb it
            // was.
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    trackTouch(event.getX());
                    notifyListener(MotionEvent.ACTION_UP);
                    pressedThumb = null;
                }
                return true;
            default:
                return true;
        }
    }

    private Thumb evalPressedThumb(float x) {
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        // A touch within two thumb widths of a thumb's inner edge grabs that thumb. When both
        // qualify, the nearer one wins and a tie goes to MIN.
        float touchRange = thumbWidth * 2;
        boolean nearMin = Math.abs(x - minX) <= touchRange;
        boolean nearMax = Math.abs(x - maxX) <= touchRange;
        if (nearMin && nearMax) {
            return Math.abs(x - minX) <= Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
        }
        if (nearMin) {
            return Thumb.MIN;
        }
        return nearMax ? Thumb.MAX : null;
    }

    private void trackTouch(float x) {
        double value = screenToNormalized(x);
        if (pressedThumb == Thumb.MIN) {
            // Each thumb stays at least the minimum gap from the other: with max at 0.8 and a gap
            // of 0.3, dragging min to 0.7 leaves it at 0.5.
            normalizedMinValue = Math.max(0d, Math.min(value, normalizedMaxValue - minCutNormalized));
        } else if (pressedThumb == Thumb.MAX) {
            normalizedMaxValue = Math.min(1d, Math.max(value, normalizedMinValue + minCutNormalized));
        }
        invalidate();
    }

    private void notifyListener(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(),
                    action, pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
