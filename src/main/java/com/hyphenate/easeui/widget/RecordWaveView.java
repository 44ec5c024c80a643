/*
 * Draws a row of rounded vertical bars whose heights are regenerated at random on each draw,
 * forming a level wave. onMeasure derives how many bars fit the measured width and trims the width
 * to whole bars. setVolume stores a percentage that random turns into per-bar percentages, and
 * percentToHeight maps each one to pixels of the view height. Bars are vertically centred, and one
 * static Random serves every instance.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.Utils;

import java.util.Random;

public class RecordWaveView extends View {
    /**
     * Shared by all instances and by the static random, so every call draws from one sequence.
     */
    private static Random mRandom = new Random();
    /**
     * 默认数值
     */
    private static final int DEFAULT_LINE_COUNT = 30;
    /**
     * Lowest bar percentage kept as given; smaller ones are replaced in percentToHeight, and a
     * non-positive max in random falls back to it.
     */
    private static final int MIN_BASE = 20;

    private Paint mPaint;
    /**
     * 线条颜色
     */
    private int viewColor;
    /**
     * 当前高度百分比
     */
    private int mAnimBase = MIN_BASE/*20*/;
    /**
     * 线条的宽度
     */
    private int mLineWidth = Utils.dp2px(EMClient.getInstance().getContext(), 2);
    /**
     * 线条间的间隔
     */
    private int mLineSpace = Utils.dp2px(EMClient.getInstance().getContext(), 4);
    /**
     * 线条的数量
     */
    private int mLineCount = DEFAULT_LINE_COUNT/*30*/;
    /**
     * 线条圆角半径
     */
    private float mRadius = mLineWidth / 2f;

    /**
     * One reusable rectangle per bar, allocated in onMeasure, so drawing creates no new
     * rectangles; drawLines indexes it up to mLineCount.
     */
    private RectF[] mRectArray;

    /**
     * Changes the bar colour after construction by updating the shared paint and requesting a
     * redraw.
     */
    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
        mPaint.setColor(viewColor);
        invalidate();
    }

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the bar colour from the EaseRecordWaveView attributes, white when unset; the array
        // is recycled before init builds the paint from that colour.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseRecordWaveView, defStyle, 0);

        viewColor = a.getColor(R.styleable.EaseRecordWaveView_rwv_view_color,
            Color.WHITE);

        a.recycle();
        init();
    }

    /**
     * Must run after viewColor is read, since the paint copies the colour once here.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(viewColor);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置当前高度百分比并重绘
     *
     * @param volume 高度百分比
     */
    public void setVolume(int volume) {
        // Volume is the upper bound, in percent of view height, for the next random bar heights,
        // which the triggered redraw generates.
        refresh(volume);
    }

    private void refresh(int maxHeightPercent) {
        mAnimBase = maxHeightPercent;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Bars and gaps alternate with a gap at each end; bar 6 px, gap 12 px and width 305 give
        // (305 - 12) / 18 = 16 bars.
        mLineCount = (width - mLineSpace) / (mLineWidth + mLineSpace);
        // The array is rebuilt only when the bar count changes; otherwise the existing rectangles
        // are kept.
        if (mLineCount > 0 && (mRectArray == null || mRectArray.length != mLineCount)) {
            mRectArray = new RectF[mLineCount];
            for (int i = 0; i < mLineCount; i++) {
                mRectArray[i] = new RectF();
            }
        }
        // Width shrinks to fit whole bars exactly: 16 * 18 + 12 = 300, so the example's 305
        // becomes 300.
        int measuredWidth = mLineCount * (mLineWidth + mLineSpace) + mLineSpace;
        if (width != measuredWidth) {
            setMeasuredDimension(measuredWidth, getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLines(canvas);
    }

    private void drawLines(Canvas canvas) {
        // Zero bars means the width is too narrow for one bar plus its gaps, so nothing is drawn;
        // this also keeps random from being called with a count of zero.
        if (mLineCount <= 0) {
            return;
        }
        // Fresh random heights on each draw, so every invalidate, including one from setVolume,
        // shows a new wave shape.
        int[] heights = random(mAnimBase, mLineCount);
        int length = heights.length;
        float x = mLineSpace;
        int h = getHeight();
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                x = x + mLineWidth + mLineSpace;
            }
            float th = percentToHeight(heights[index]);
            // Centres the bar vertically: a 40 px bar in a 100 px view spans y 30 to 70.
            float y = (h - th) / 2f;

            final RectF rectF = mRectArray[index];
            rectF.set(x, y, x + mLineWidth, y + th);
            canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);
        }
    }

    /**
     * Converts a bar percentage to pixels of the current view height, capped at 100 percent.
     * Values below MIN_BASE become 20 minus a random 0 to 14. With the default base of 20, random
     * yields only 0 to 19, so every bar becomes 6 to 20 percent.
     */
    private float percentToHeight(int p) {
        if (p > 100) {
            p = 100;
        } else if (p < MIN_BASE) {
            p = MIN_BASE - mRandom.nextInt(15);
        }
        return (getHeight() * p) / 100f;
    }

    /**
     * 产生由某一数值开始逐渐往中部增大，然后从中部逐渐减小的随机数<br>
     * @param max      表示最终产生的数值都不大于这个值
     * @param count    表示需要产生的数量
     * @return 排列好的int
     */
    public static int[] random(int max, int count) {
        // A zero or negative max falls back to 20 so nextInt gets a positive bound; count must be
        // at least 1, because nextInt(count - firstX * 2) below needs a positive bound too.
        if (max <= 0) {
            max = MIN_BASE/*20*/;
        }
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = mRandom.nextInt(max);
        }
        // Up to four bars at each end are mirrored and damped to 40 percent of a random value; for
        // 16 bars that is two per side (16 / 8).
        int firstX = Math.min(4, count / 8);
        for (int i = 0; i < firstX; i++) {
            result[i] = result[count - 1 - i] = (int) (mRandom.nextInt(max) * 0.4f);
        }
        // The raised run starts between firstX and count - firstX - 1, which is 2 to 13 for 16
        // bars.
        int x = mRandom.nextInt(count - firstX * 2) + firstX;
        // The run covers 35 percent of the bars (5 of 16) and may reach past the end, which the i
        // < count check cuts off.
        int m = x + (int) (count * 0.35f);
        for (int i = x; i < m; i++) {
            // Raised bars lie within the top 20 percent up to max: max 50 gives n 10 and values 41
            // to 50, and n is at least 1 to keep nextInt valid.
            int n = (int) (max * 0.2f);
            if (n <= 0) {
                n = 1;
            }
            if (i < count) {
                result[i] = max - mRandom.nextInt(n);
            }
        }
        return result;
    }

}
