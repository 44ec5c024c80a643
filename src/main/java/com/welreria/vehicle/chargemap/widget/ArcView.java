/*
 * Custom view that draws a 270-degree gauge. A fixed inner track is drawn in a three-colour
 * gradient, and over it an outer arc in a two-colour gradient whose length animates. beginSweep
 * stores a target angle and posts refreshTask, which re-posts itself every 50 ms while animating
 * is true and calls advanceSweep. That method grows sweepAngle by 5 degrees and requests a redraw.
 * onDraw reads sweepAngle and the current width each frame. stopAnimation only clears the flag, so
 * the loop ends at its next tick.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.welreria.vehicle.R;

/**
 * 外弧宽度为变量， 默认20.
 * 外弧半径为变量， 默认150
 * 内弧宽度为变量，默认 10
 * 外弧为两色渐变
 * 内弧为三色渐变
 */
public class ArcView extends View {

    /**
     * 外弧宽度
     */
    private final float outerArcWidth;

    /**
     * 外弧半径
     */
    private final float arcRadius;

    /**
     * 内弧宽度
     */
    private final float innerArcWidth;

    /**
     * 内弧颜色
     */
    private final int innerArcColor;

    /**
     * Reused across frames; onDraw configures them fresh each time and resets them at the end.
     */
    private final Paint innerPaint = new Paint();
    private final Paint outerPaint = new Paint();

    /**
     * Target angle set by beginSweep; once the sweep passes it, the sweep restarts from zero.
     */
    private int maxSweep;
    private RectF arcBounds;
    private int halfWidth;
    private LinearGradient gradient;
    private Runnable refreshTask;
    /**
     * Current length in degrees of the outer arc, drawn from 135 degrees; advanceSweep changes it
     * and onDraw reads it.
     */
    protected int sweepAngle = 0;
    private int viewWidth;
    /**
     * Checked by refreshTask on every tick; once false, the task stops re-posting itself.
     */
    private boolean animating = true;

    protected int outerStartColor = 0xFF014BFF;
    protected int outerEndColor = 0xFF00ECFF;
    protected int innerStartColor = 0xFF3A4868;
    protected int innerMidColor = 0xFF2B3A5A;
    protected int innerEndColor = 0xFF364464;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Falls back to pixel defaults when no XML attributes are given: outer width 20, radius
        // 150, inner width 10, inner colour red.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcView, defStyleAttr, 0);
        outerArcWidth = ta.getDimension(R.styleable.ArcView_out_arc_width, 20f);
        arcRadius = ta.getDimension(R.styleable.ArcView_out_arc_radius, 150f);
        innerArcWidth = ta.getDimension(R.styleable.ArcView_inside_arc_width, 10f);
        innerArcColor = ta.getColor(R.styleable.ArcView_inside_arc_color, Color.RED);
        ta.recycle();

        createRefreshTask();
    }

    private void createRefreshTask() {
        refreshTask = new Runnable() {
            @Override
            public void run() {
                if (animating) {
                    // Posting the next tick before advancing keeps the 50 ms cadence going; with
                    // animating false neither happens and the loop ends.
                    ArcView.this.postDelayed(this, 50); // 每50毫秒执行一次
                    advanceSweep();
                }
            }
        };
    }

    /**
     * Stops the loop without resetting sweepAngle, so the arc stays at its last drawn length.
     */
    public void stopAnimation() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(outerArcWidth);
        outerPaint.setAntiAlias(true);

        viewWidth = getWidth();
        halfWidth = getWidth() / 2;
        // The gradient runs between the points at 135 and 45 degrees on a circle of half the view
        // width; for a 300 px view the start is (43, 256) and the end is (256, 256), so colour
        // shifts left to right across the gauge's open bottom.
        int startX = (int) (halfWidth + halfWidth * Math.cos(Math.PI * 3 / 4));
        int startY = (int) (halfWidth + halfWidth * Math.sin(Math.PI * 3 / 4));
        int stopX = (int) (halfWidth + halfWidth * Math.cos(Math.PI / 4));
        int stopY = (int) (halfWidth + halfWidth * Math.sin(Math.PI / 4));
        gradient = new LinearGradient(startX, startY, stopX, stopY, new int[]{outerStartColor, outerEndColor}, null, Shader.TileMode.CLAMP);
        outerPaint.setShader(gradient);

        // 绘制外弧
        arcBounds = new RectF(outerArcWidth / 2, outerArcWidth / 2, viewWidth - outerArcWidth / 2, viewWidth - outerArcWidth / 2);
        // Android measures angles clockwise from three o'clock, so 135 starts at lower-left and a
        // full 270 sweep ends at lower-right.
        canvas.drawArc(arcBounds, 135, sweepAngle, false, outerPaint);

        // 绘制内弧
        innerPaint.setColor(innerArcColor);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(innerArcWidth);
        innerPaint.setAntiAlias(true);
        gradient = new LinearGradient(startX, startY, stopX, stopY, new int[]{innerStartColor, innerMidColor, innerEndColor}, null, Shader.TileMode.CLAMP);
        innerPaint.setShader(gradient);
        // 绘制内弧
        arcBounds = new RectF(outerArcWidth + innerArcWidth / 2, outerArcWidth + innerArcWidth / 2, viewWidth - outerArcWidth - innerArcWidth / 2, viewWidth - outerArcWidth - innerArcWidth / 2);
        canvas.drawArc(arcBounds, 135, 270, false, innerPaint);

        // Resetting clears the shaders and stroke settings so the next frame rebuilds both paints
        // from scratch.
        innerPaint.reset();
        outerPaint.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        int width;
        int height;
        //获取宽的尺寸
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //获取宽的测量模式
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        //定义空间默认大小
        int defaultWidth = (int) (arcRadius * 2 + outerArcWidth);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            /*
             * MeasureSpec.EXACTLY
             * 父容器已经为子控件指定了一个确切大小（就是具体的宽和高）
             */
            width = widthSize;
        } else {
            /* widthSpecMode:MeasureSpec.AT_MOST
             * 父容器已给子控件指定了一个最大可用尺寸
             * widthSpecMode:MeasureSpec.UNSPECIFIED
             * 父容器没有对子控件施加任何尺寸限制
             */
            width = defaultWidth;
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int defaultHeight = (int) (arcRadius * 2 + outerArcWidth);
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = defaultHeight;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Posting refreshTask each time this is called starts another self-repeating loop alongside
     * any that is already running.
     */
    public void beginSweep(int maxSweep) {
        this.maxSweep = maxSweep;
        post(refreshTask);
    }

    /**
     * With maxSweep 200 the angle goes 5, 10, … 200, then 205 exceeds the target and drops to 0,
     * so the arc keeps refilling rather than holding at the target.
     */
    public void advanceSweep() {
        sweepAngle += 5;
        if (sweepAngle > maxSweep) {
            sweepAngle = maxSweep;
            animating = true;
            sweepAngle = 0;
        }
        // Applies when maxSweep exceeds 270: the sweep wraps at the gauge's full extent instead of
        // drawing past it.
        if (sweepAngle > 270) {
            sweepAngle = 270;
            animating = true;
            sweepAngle = 0;
        }
        // Uses postInvalidate rather than invalidate so the redraw request is valid from any
        // thread.
        postInvalidate();
    }
}
