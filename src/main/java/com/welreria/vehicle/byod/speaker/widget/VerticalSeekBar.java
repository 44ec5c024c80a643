/*
 * Draws a vertical slider with a bitmap thumb centred at thumbY; the track above the thumb uses
 * the normal colour and the track below it the selected colour. onMeasure builds one pixel
 * position per integer progress, from maxProgress at the top to minProgress at the bottom. Touch
 * moves, touch release and setProgress each set thumbY and then convert it back to the nearest
 * progress through notifyProgress, which informs the listener. Disabling swaps in grey colours and
 * a disabled thumb bitmap, and makes the view ignore touches.
 */
package com.welreria.vehicle.byod.speaker.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.R;

public class VerticalSeekBar extends View {

    private final Context context;
    /**
     * Fallback height for a non-exact height spec; thumbSize is the side of the drawn thumb square
     * and sets the top and bottom margins of the track positions.
     */
    private final int defaultHeight = dpToPx(300);
    private final int extraWidth = dpToPx(5);
    private final int thumbSize = dpToPx(20);
    /**
     * Extra margin around the thumb rectangle that still counts as a press.
     */
    private final int touchSlop = dpToPx(3);

    private Path bottomPath;
    private Path topPath;

    private Paint topPaint;
    private Paint bottomPaint;
    private Bitmap thumbBitmap;
    private Rect thumbSrcRect, thumbDstRect;

    private int selectedColor;
    private int normalColor;
    /**
     * The XML colours, kept so that setEnabled(true) can restore them after the disabled colours
     * replaced them.
     */
    private int enabledSelectedColor;
    private int enabledNormalColor;

    private float lineWidth;

    private int maxProgress, minProgress;
    /**
     * Thumb-centre y for each progress value; index 0 is maxProgress at the top, and the last
     * index is minProgress.
     */
    private int[] positions;
    /**
     * 0 means not yet positioned, and onMeasure then places the thumb at mid-height.
     */
    private float thumbY;
    private int progress;
    /**
     * Progress requested through setProgress and read later by animateRunnable.
     */
    private int targetProgress;
    private OnProgressChangedListener listener;
    private ValueAnimator animator;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initPaints();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        topPaint.setAntiAlias(true);
        topPaint.setStyle(Paint.Style.STROKE);
        topPaint.setStrokeWidth(lineWidth);
        topPaint.setColor(normalColor);
        // Normal-coloured segment from the top edge down to the thumb.
        topPath.moveTo(getMeasuredWidth() / 2f, 0);
        topPath.lineTo(getMeasuredWidth() / 2f, thumbY);
        canvas.drawPath(topPath, topPaint);

        // Selected-coloured segment from the bottom edge up to the thumb, so the filled part grows
        // as the thumb rises.
        bottomPath.moveTo(getMeasuredWidth() / 2f, getMeasuredHeight());
        bottomPath.lineTo(getMeasuredWidth() / 2f, thumbY);
        bottomPaint.setAntiAlias(true);
        bottomPaint.setStyle(Paint.Style.STROKE);
        bottomPaint.setStrokeWidth(lineWidth);
        bottomPaint.setColor(selectedColor);
        canvas.drawPath(bottomPath, bottomPaint);
        bottomPath.reset();

        // The thumb bitmap is scaled into a thumbSize square centred on the track at thumbY;
        // onTouchEvent hit-tests against this rectangle.
        thumbDstRect.left = (getMeasuredWidth() >> 1) - (thumbSize >> 1);
        thumbDstRect.top = (int) (thumbY - (thumbSize >> 1));
        thumbDstRect.right = (getMeasuredWidth() >> 1) + (thumbSize >> 1);
        thumbDstRect.bottom = (int) (thumbY + (thumbSize >> 1));

        canvas.drawBitmap(thumbBitmap, thumbSrcRect, thumbDstRect, bottomPaint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int height = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : defaultHeight;
        int width = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : thumbBitmap.getWidth() + extraWidth;
        setMeasuredDimension(width, height);

        if (thumbY == 0) {
            thumbY = height >> 1;
        }

        // Positions step by eachSpace from thumbSize / 2, and the last is pinned to the bottom
        // margin so that the integer-division remainder goes to the final gap. Example: height
        // 610, thumbSize 40, range -7..7: eachSpace = 570 / 14 = 40, so the positions run 20, 60,
        // ... 540 and then 590.
        int effectiveHeight = getMeasuredHeight() - thumbSize;
        int eachSpace = effectiveHeight / (maxProgress - minProgress);
        for (int i = 0; i < positions.length; i++) {
            positions[i] = thumbSize >> 1;
            positions[i] += i * eachSpace;
            if (i == positions.length - 1) {
                positions[i] = getMeasuredHeight() - (thumbSize >> 1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning false leaves the whole gesture to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            // A press counts only within touchSlop of the drawn thumb, otherwise no MOVE or UP
            // follows; this branch returns before invalidate.
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                return x >= thumbDstRect.left - touchSlop
                        && x <= thumbDstRect.right + touchSlop
                        && y >= thumbDstRect.top - touchSlop
                        && y <= thumbDstRect.bottom + touchSlop;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Move and release both set thumbY directly without snapping, and only UP reports
                // the progress as final.
                thumbY = clampThumbY(event.getY());
                notifyProgress(event.getAction() == MotionEvent.ACTION_UP);
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled colours are fixed values, while enabled ones come from the saved XML colours.
        selectedColor = enabled ? enabledSelectedColor : Color.parseColor("#C8C8C8");
        normalColor = enabled ? enabledNormalColor : Color.parseColor("#66E6E6E6");
        // A bitmap is decoded anew on each call.
        thumbBitmap = enabled ? BitmapFactory.decodeResource(context.getResources(), R.drawable.vehicle_byod_speaker_btn_control_circle) :
                BitmapFactory.decodeResource(context.getResources(), R.drawable.vehicle_byod_speaker_btn_control_circle_dis);
        super.setEnabled(enabled);
    }

    private void initPaints() {
        topPath = new Path();
        bottomPath = new Path();
        topPaint = new Paint();
        bottomPaint = new Paint();

        thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vehicle_byod_speaker_btn_control_circle);
        thumbSrcRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
        thumbDstRect = new Rect();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar);
        selectedColor = array.getColor(R.styleable.VerticalSeekBar_seekBarSelectedColor, Color.parseColor("#81DCB5"));
        normalColor = array.getColor(R.styleable.VerticalSeekBar_seekBarNormalColor, Color.parseColor("#E6E6E6"));
        // Defaults are a 4 dp track and a progress range of -7..7.
        lineWidth = array.getDimension(R.styleable.VerticalSeekBar_seekBarWidth, ConvertUtils.dp2px(4));
        maxProgress = array.getInt(R.styleable.VerticalSeekBar_maxProgress, 7);
        minProgress = array.getInt(R.styleable.VerticalSeekBar_minProgress, -7);
        array.recycle();
        enabledSelectedColor = selectedColor;
        enabledNormalColor = normalColor;

        if (maxProgress < minProgress) {
            throw new RuntimeException("最大Progress不能小于最小Progress");
        }

        // One slot per integer progress, which is 15 slots for -7..7.
        positions = new int[maxProgress - minProgress + 1];
    }

    public void setProgress(int progress) {
        // post runs the jump later on the UI thread's queue instead of moving the thumb during
        // this call.
        this.targetProgress = progress;
        post(animateRunnable);
    }

    private int dpToPx(int dp) {
        return ConvertUtils.dp2px(dp);
    }

    private float clampThumbY(float y) {
        // Keeps the thumb centre within half a thumb of both edges, the same span that positions
        // covers.
        if (y < thumbSize >> 1) {
            y = thumbSize >> 1;
        } else if (y > getMeasuredHeight() - (thumbSize >> 1)) {
            y = getMeasuredHeight() - (thumbSize >> 1);
        }
        return y;
    }

    private void notifyProgress(boolean isFinalProgress) {
        // Picks the gap (positions[i], positions[i + 1]] that holds thumbY and its nearer end,
        // with ties going to the upper slot. Example: a gap from 20 to 60 with thumbY 45 gives 25
        // > 15, so index i + 1 wins.
        int nearestIndex = 0;
        for (int i = 0; i < positions.length; i++) {
            // nearestIndex stays 0 when thumbY is exactly at the top position, which gives the
            // highest progress.
            if (thumbY > positions[i] && thumbY <= positions[i + 1]) {
                nearestIndex = (thumbY - positions[i] > positions[i + 1] - thumbY) ? i + 1 : i;
                break;
            }
        }
        // For the default -7..7 range this is 7 - nearestIndex, the inverse of the
        // maxProgress - progress index in getPositionForProgress.
        progress = maxProgress - nearestIndex;
        // The listener fires on every move, animation update and release.
        if (listener != null) {
            listener.onProgressChanged(this, progress, isFinalProgress);
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps progress into the range and returns its slot y; for example, -7 in -7..7 maps to
     * index 14, the bottom position.
     */
    static float getPositionForProgress(VerticalSeekBar seekBar, int progress) {
        if (progress < seekBar.minProgress) {
            progress = seekBar.minProgress;
        }
        if (progress > seekBar.maxProgress) {
            progress = seekBar.maxProgress;
        }
        return seekBar.positions[seekBar.maxProgress - progress];
    }

    public interface OnProgressChangedListener {
        /**
         * isFinalProgress is true only when called from ACTION_UP.
         */
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean isFinalProgress);
    }

    private final Runnable animateRunnable = new Runnable() {
        @Override
        public void run() {
            // A single animator is reused, and dropping the old update listeners keeps an earlier
            // request from moving the thumb as well.
            if (animator == null) {
                animator = new ValueAnimator();
                animator.setFloatValues(0.0f, 1.0f);
            }
            animator.removeAllUpdateListeners();
            // With zero duration the update jumps to the end value instead of sliding.
            animator.setDuration(0);
            float end = getPositionForProgress(VerticalSeekBar.this, targetProgress);
            // start and end are captured on each run, so the listener interpolates from wherever
            // the thumb was when this run began.
            float start = thumbY;
            animator.addUpdateListener((valueAnimator) -> {
                float value = (Float) valueAnimator.getAnimatedValue();
                thumbY = clampThumbY(start - (start - end) * value);
                // Animated moves are reported as not final.
                notifyProgress(false);
                invalidate();
            });
            animator.start();
        }
    };
}
