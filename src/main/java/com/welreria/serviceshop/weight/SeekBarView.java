/*
 * Shows a horizontal two-thumb range slider whose values run from smallValue to bigValue, with
 * each thumb labelled as a half-hour time. The constructor reads the styled attributes, and init()
 * scales the thumb bitmaps. getMyMeasureWidth then sets the line's start, end and length and
 * places both thumbs from the stored values smallRange and bigRange. onDraw paints an optional
 * tick rule, the line segments, the thumbs and their labels. Touch moves a thumb's x, and
 * updateRange turns both x positions back into values and reports them, keeping pixels and values
 * in step both ways.
 */
package com.welreria.serviceshop.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.welreria.serviceshop.R;

public class SeekBarView extends View {

    private int bitmapHeight;//滑块图片的高度
    private int bitmapWidth;//滑块图片的宽度
    /**
     * Placeholder until the first measure; lineStart and lineEnd below are computed from it in
     * field order (30 and 430) and are overwritten in getMyMeasureWidth.
     */
    private int lineLength = 400;  //画直线实际长度
    private int inColor = Color.BLUE;
    private int outColor = Color.BLUE;
    private int lineWidth;
    private int textColor;
    private int textSize;
    private int ruleColor = Color.BLUE;
    private int ruleTextColor = Color.BLUE;
    private String unit = " ";
    private String ruleUnit = " ";
    private int paddingLeft = 30;
    private int paddingRight = 32;
    private int paddingTop = 30;
    private int paddingBottom = 10;
    private Paint paintRule;
    private int lineStart = paddingLeft;  //画直线实际起点x坐标
    private int lineEnd = lineStart + lineLength;  //画直线实际终点x坐标
    private boolean isUpperMoving;
    private boolean isLowerMoving;
    /**
     * The default span here is 840, which equals 60 * totalTime, the span the thumb-placing
     * formulas assume.
     */
    private int bigValue = 22 * 60;
    private int smallValue = 8*60;
    /**
     * These are the current thumb values; they drive thumb placement at each measure and are
     * rewritten from pixels on every drag.
     */
    private float smallRange = 9f * 60f;//下标按钮时间
    private float bigRange = 17f * 60;//上标按钮时间
    private int slideLowX;//下标按钮X
    private int slideBigX;//上标按钮X
    private int textHeight;
    private int lineY;
    private Bitmap bitmapLow;
    private Bitmap bitmapBig;
    private Paint textPaint;
    private Paint linePaint;
    private Paint bitmapPaint;
    /**
     * Thumb x is lineStart + (value - smallValue) * lineLength / 60 / totalTime.
     */
    private int totalTime = 14;
    private int intervalTime = 9;
    private int imageHeight;
    private int imageWidth;
    private boolean hasRule;
    private onRangeListener onRangeListener;
    private int ruleTextSize = 20;
    private int equal = 28;
    private int ruleLineHeight = 20;

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);
        // getIndexCount covers only attributes actually set, so an attribute left out keeps the
        // field initializer above, not the fallback passed to the getter.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.DoubleSlideSeekBar_inColor) {
                inColor = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.DoubleSlideSeekBar_lineHeight) {
                lineWidth = (int) a.getDimension(attr, dip2px(getContext(), 10));
            } else if (attr == R.styleable.DoubleSlideSeekBar_outColor) {
                outColor = a.getColor(attr, Color.YELLOW);
            } else if (attr == R.styleable.DoubleSlideSeekBar_texColor) {
                textColor = a.getColor(attr, Color.BLUE);
            } else if (attr == R.styleable.DoubleSlideSeekBar_texSize) {
                textSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imageLow) {
                bitmapLow = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), a.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imageBig) {
                bitmapBig = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), a.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imageheight) {
                imageHeight = (int) a.getDimension(attr, dip2px(getContext(), 20));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imagewidth) {
                imageWidth = (int) a.getDimension(attr, dip2px(getContext(), 20));
            } else if (attr == R.styleable.DoubleSlideSeekBar_hasRule) {
                hasRule = a.getBoolean(attr, false);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleColor) {
                ruleColor = a.getColor(attr, Color.BLUE);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleTextColor) {
                ruleTextColor = a.getColor(attr, Color.BLUE);
            } else if (attr == R.styleable.DoubleSlideSeekBar_unit) {
                unit = a.getString(attr);
            } else if (attr == R.styleable.DoubleSlideSeekBar_equal) {
                equal = a.getInt(attr, 28);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleUnit) {
                ruleUnit = a.getString(attr);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleTextSize) {
                ruleTextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleLineHeight) {
                ruleLineHeight = (int) a.getDimension(attr, dip2px(getContext(), 10));
            } else if (attr == R.styleable.DoubleSlideSeekBar_bigValue) {
                bigValue = a.getInteger(attr, 100);
            } else if (attr == R.styleable.DoubleSlideSeekBar_smallValue) {
                smallValue = a.getInteger(attr, 100);
            }
        }
        a.recycle();
        // Runs after the attributes are read, because the scaling and padding it computes depend
        // on them.
        init();
    }

    /**
     * Sets values only; the thumbs move to them at the next measure pass, because nothing here
     * invalidates or requests layout.
     */
    public void initSeekView() {
        smallRange = 9f * 60f;//下标按钮时间
        bigRange =  17f * 60f;//上标按钮时间
    }

    /**
     * Values outside smallValue..bigValue place a thumb beyond the line's ends at the next
     * measure.
     */
    public void initSeekView(float smallAgeRange, float bigAgeRange) {
        smallRange = smallAgeRange;
        bigRange = bigAgeRange;
    }

    public void init() {
        if (bitmapLow == null) {
            bitmapLow = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.serviceshop_icon_seek_bar);
        }
        if (bitmapBig == null) {
            bitmapBig = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.serviceshop_icon_seek_bar);
        }

        Matrix matrix = new Matrix();
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();
        // Both bitmaps are scaled to imagewidth by imageheight. These start at 0, and when an
        // attribute is not given the bitmap's own size is kept. bitmapBig is cut with bitmapLow's size
        // and must be at least as large.
        int i = imageWidth > 0 ? imageWidth : bitmapWidth;
        int h = imageHeight > 0 ? imageHeight : bitmapHeight;
        float scaleWidth = ((float) i / bitmapWidth);
       float scaleHeight = ((float) h / bitmapHeight);
       matrix.postScale(scaleWidth, scaleHeight);
        bitmapLow = Bitmap.createBitmap(bitmapLow, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        bitmapBig = Bitmap.createBitmap(bitmapBig, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();

        //计算滑块在直线上的位置
        slideLowX = lineStart + (int) (smallRange - smallValue) * lineLength / 60 / totalTime;
        // Counts whole hours, truncated: (1020 - 540) / 60 = 8.
        intervalTime = (int) (bigRange - smallRange) / 60;//两个滑块之间的小时数
        slideBigX = slideLowX + (int) (bigRange - smallRange) * lineLength / 60 / totalTime;

        // Adds room above the thumbs for the labels and, with a rule, for the taller of label and
        // tick plus tick text; each call to init adds it again.
        if(hasRule) {
            paddingTop += Math.max(textSize, ruleLineHeight + ruleTextSize);
        }else {
            paddingTop += textSize ;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    /**
     * 绘制View的高度
     * @param measureSpec
     * @return
     */
    private int getMyMeasureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // The extra 10 matches the gap between thumb top and label baseline used in onDraw.
        int needSize = paddingBottom + paddingTop + bitmapHeight + 10;//控件的高度是 滑块高度+上方文字的高度
        // Under EXACTLY the result can exceed the given size when the content needs more; any
        // other mode caps the need at the spec size.
        return  mode == MeasureSpec.EXACTLY ? Math.max(size, needSize) : Math.min(size, needSize);
    }

    /**
     * 绘制View的宽度
     * @param measureSpec
     * @return
     */
    private int getMyMeasureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int needSize = paddingLeft + paddingRight + bitmapWidth * 2 ;   //控件的 宽度是   padding +两个滑块宽度
        int realSize =  mode == MeasureSpec.EXACTLY ? Math.max(size, needSize) : Math.min(size, needSize);
        // Half a thumb is kept at each end: with width 1000, paddings 30 and 32 and thumb width
        // 40, lineLength is 898, lineStart 50 and lineEnd 948, so the right thumb's edge ends at
        // 968 = 1000 - 32.
        lineLength = realSize - paddingLeft - paddingRight - bitmapWidth;  //计算出直线//直线长度需要减去两端的滑块宽度的一半
        lineEnd = lineLength + paddingLeft + bitmapWidth / 2;
        lineStart = paddingLeft + bitmapWidth / 2;
        //计算滑块在直线上的位置
        slideLowX = lineStart + (int) (smallRange - smallValue) * lineLength / 60 / totalTime;
        intervalTime = (int) (bigRange - smallRange) / 60;
        slideBigX = slideLowX + (int) (bigRange - smallRange) * lineLength / 60 / totalTime;
        return realSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line runs through the thumb centers, half a thumb above the bottom padding; label
        // baselines sit 10 px above the thumb tops.
        lineY = getHeight() - paddingBottom - bitmapHeight / 2;
        textHeight = lineY - bitmapHeight / 2 - 10;
        if(hasRule) {
            // The rule is drawn first, so the line and thumbs paint over its ticks.
            drawRule(canvas);
        }
        //中间直线
        if (linePaint == null) {
            linePaint = new Paint();
        }
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // The segment between the thumbs uses inColor and the two outer segments use outColor; the
        // thumbs are drawn afterwards, on top of the line.
        canvas.drawLine(slideLowX, lineY, slideBigX, lineY, linePaint);//两个滑块中的直线

        linePaint.setColor(outColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(lineStart, lineY, slideLowX, lineY, linePaint);//小标与开始的线
        canvas.drawLine(slideBigX, lineY, lineEnd, lineY, linePaint);//大标与结束的线

        //滑块
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }

        canvas.drawBitmap(bitmapLow, slideLowX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);//下标按钮的画图
        canvas.drawBitmap(bitmapBig, slideBigX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);//上标按钮的画图

        //滑块文字
        if (textPaint == null) {
            textPaint = new Paint();
        }
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        // Labels start at the thumb's left edge. unit becomes part of the format pattern, so a %
        // in it is read as a specifier; strTime gives null outside 480..1320, which %s prints as
        // "null".
        canvas.drawText(String.format("%s"+unit , strTime((int) smallRange)), slideLowX - bitmapWidth / 2, textHeight, textPaint);
        canvas.drawText(String.format("%s"+unit , strTime((int) bigRange)), slideBigX - bitmapWidth / 2, textHeight, textPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A thumb is hit when the touch lies within half its width and height of its
                // center; the low thumb is tested first, so it wins where the two overlap.
                boolean hitY = Math.abs(y - lineY) < bitmapHeight / 2;
                boolean hitLowX = Math.abs(x - slideLowX) < bitmapWidth / 2;
                boolean hitBigX = Math.abs(x - slideBigX) < bitmapWidth / 2;
                if (hitY && hitLowX) {
                    isLowerMoving = true;
                } else if (hitY && hitBigX) {
                    isUpperMoving = true;
                } else if (x >= lineStart && x <= slideLowX - bitmapWidth / 2 && hitY) {
                    slideLowX = (int) x;
                    updateRange();
                    postInvalidate();
                } else if (x <= lineEnd && x >= slideBigX + bitmapWidth / 2 && hitY) {
                    slideBigX = (int) x;
                    updateRange();
                    postInvalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isLowerMoving) {
                    // The low thumb follows the finger only while it stays at least one thumb
                    // width left of the high thumb and no more than half a thumb left of
                    // lineStart, where it is clamped; beyond those bounds it stays where it last
                    // was.
                    if (x <= slideBigX - bitmapWidth ) {
                        if (x >= lineStart - bitmapWidth / 2) {
                            slideLowX = (int) x;
                            if (slideLowX < lineStart) {
                                slideLowX = lineStart;
                            }
                            updateRange();
                            postInvalidate();
                        }
                    }
                } else if (isUpperMoving) {
                    // Mirrors the low-thumb rules: the high thumb stays at least one thumb width
                    // right of the low thumb and is clamped to lineEnd.
                    if (x >= slideLowX + bitmapWidth ) {
                        if (x <= lineEnd + bitmapWidth / 2) {
                            slideBigX = (int) x;
                            if (slideBigX > lineEnd) {
                                slideBigX = lineEnd;
                            }
                            updateRange();
                            postInvalidate();
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending or cancelling the gesture releases both thumbs.
                isLowerMoving = false;
                isUpperMoving = false;
                break;
        }
        // Every event is consumed, so the view keeps receiving MOVE and UP for a gesture that
        // began anywhere in it.
        return true;
    }


    /**
     * Both values are recomputed from pixels even when only one thumb moved, and the listener is
     * called on each change during a drag.
     */
    private void updateRange() {
        smallRange = computRange(slideLowX);
        bigRange = computRange(slideBigX);
        if (onRangeListener != null) {
            onRangeListener.onRange(smallRange, bigRange);
        }
    }

    /**
     * 距离值转换为范围值
     *
     * @param distance
     * @return
     */
    private float computRange(float distance) {
        // Maps x linearly back to a value: with lineLength 400 and span 840, an x 28 px right of
        // lineStart gives 28 * 840 / 400 + 480 = 538.8, near the 540 that placed it, because
        // placement rounds to whole pixels.
        return (distance - lineStart) * (bigValue - smallValue) / (float) lineLength + smallValue ;
    }

    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 28.
        return (int) (dipValue * scale + 0.5f);
    }

    protected void drawRule(Canvas canvas) {
        if (paintRule == null) {
            paintRule = new Paint();
        }
        paintRule.setStrokeWidth(1);
        paintRule.setTextSize(ruleTextSize);
        paintRule.setTextAlign(Paint.Align.CENTER);
        paintRule.setAntiAlias(true);

        // Ticks go from smallValue to bigValue in integer steps of span / equal; the defaults give
        // 840 / 28 = 30, so 29 ticks at 480, 510, ... 1320. The span must be at least equal, since
        // a step of 0 does not advance i.
        for(int i = smallValue; i <= bigValue; i=i+(bigValue - smallValue) / equal) {
            // Tick x uses the actual value span: with lineLength 898, value 780 lands 300 * 898 /
            // 840 = 320 px right of lineStart.
            int leftx = lineStart + (i - smallValue) * lineLength / (bigValue - smallValue);
            int topy = lineY - ruleLineHeight;
            paintRule.setColor(ruleColor);
            canvas.drawLine(leftx ,lineY, leftx, topy, paintRule);
            paintRule.setColor(ruleTextColor);
            // The text is centered on the tick, with its baseline at the tick's top end.
            canvas.drawText(String.valueOf(i)+ruleUnit, leftx, topy, paintRule);
        }
    }

    /**
     * 时间显示
     * @param totalSeconds
     * @return
     */
    public static String strTime(int totalSeconds) {
        String time = null;
        // Rounds up to the next half hour, 60 units being one hour: exactly 480 is 8:00, 481 to
        // 510 is 8:30, and 538 falls in 511..540, giving 9:00. Values under 480 or over 1320
        // return null.
        if (totalSeconds == 8 * 60) {
            time = "8:00";
        } else if (8 * 60 < totalSeconds && totalSeconds <= 8 * 60 + 30) {
            time = "8:30";
        } else if (8 * 60 + 30 < totalSeconds && totalSeconds <= 9 * 60) {
            time = "9:00";
        } else if (9 * 60 < totalSeconds && totalSeconds <= 9 * 60 + 30) {
            time = "9:30";
        } else if (9 * 60 + 30 < totalSeconds && totalSeconds <= 10 * 60) {
            time = "10:00";
        } else if (10 * 60 < totalSeconds && totalSeconds <= 10 * 60 + 30) {
            time = "10:30";
        } else if (10 * 60 + 30 < totalSeconds && totalSeconds <= 11 * 60) {
            time = "11:00";
        } else if (11 * 60 < totalSeconds && totalSeconds <= 11 * 60 + 30) {
            time = "11:30";
        } else if (11 * 60 + 30 < totalSeconds && totalSeconds <= 12 * 60) {
            time = "12:00";
        } else if (12 * 60 < totalSeconds && totalSeconds <= 12 * 60 + 30) {
            time = "12:30";
        } else if (12 * 60 + 30 < totalSeconds && totalSeconds <= 13 * 60) {
            time = "13:00";
        } else if (13 * 60 < totalSeconds && totalSeconds <= 13 * 60 + 30) {
            time = "13:30";
        } else if (13 * 60 + 30 < totalSeconds && totalSeconds <= 14 * 60) {
            time = "14:00";
        } else if (14 * 60 < totalSeconds && totalSeconds <= 14 * 60 + 30) {
            time = "14:30";
        } else if (14 * 60 + 30 < totalSeconds && totalSeconds <= 15 * 60) {
            time = "15:00";
        } else if (15 * 60 < totalSeconds && totalSeconds <= 15 * 60 + 30) {
            time = "15:30";
        } else if (15 * 60 + 30 < totalSeconds && totalSeconds <= 16 * 60) {
            time = "16:00";
        } else if (16 * 60 < totalSeconds && totalSeconds <= 16 * 60 + 30) {
            time = "16:30";
        }else if (16 * 60 + 30 < totalSeconds && totalSeconds <= 17 * 60) {
            time = "17:00";
        }else if (17 * 60 < totalSeconds && totalSeconds <= 17 * 60 + 30) {
            time = "17:30";
        }else if (17 * 60 + 30 < totalSeconds && totalSeconds <= 18 * 60) {
            time = "18:00";
        }else if (18 * 60 < totalSeconds && totalSeconds <= 18 * 60 + 30) {
            time = "18:30";
        }else if (18 * 60 + 30 < totalSeconds && totalSeconds <= 19 * 60) {
            time = "19:00";
        }else if (19 * 60 < totalSeconds && totalSeconds <= 19 * 60 + 30) {
            time = "19:30";
        }else if (19 * 60 + 30 < totalSeconds && totalSeconds <= 20 * 60) {
            time = "20:00";
        }else if (20 * 60 < totalSeconds && totalSeconds <= 20 * 60 + 30) {
            time = "20:30";
        }else if (20 * 60 + 30 < totalSeconds && totalSeconds <= 21 * 60) {
            time = "21:00";
        }else if (21 * 60 < totalSeconds && totalSeconds <= 21 * 60 + 30) {
            time = "21:30";
        }else if (21 * 60 + 30 < totalSeconds && totalSeconds <= 22 * 60) {
            time = "22:00";
        }
        return time;
    }


    public void setOnRangeListener(onRangeListener onRangeListener) {
        this.onRangeListener = onRangeListener;
    }
    /**
     * Receives both current values as floats after every thumb change.
     */
    public interface onRangeListener {
        void onRange(float smallRange, float bigRange);

    }
}
