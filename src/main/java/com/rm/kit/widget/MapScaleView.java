/*
 * Draws a map scale bar: a text label centred over a horizontal nine-patch bar whose pixel length,
 * scaleWidth, is meant to span the distance the label names. Callers pass an AMap to
 * refreshScaleView, which picks a label band from the map's per-pixel scale and recomputes the bar
 * length. They can also pass it to refreshDistanceView, which replaces only the label with the
 * visible width in kilometres. Both methods store their result in the shared text and scaleWidth
 * fields and then request layout and a redraw. onMeasure then sizes the view from scaleWidth, and
 * onDraw paints the current label and bar.
 */
package com.rm.kit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.rm.kit.widget.util.UIUtils;

public class MapScaleView extends View {

    /**
     * Decoded bar image, kept between draws and decoded again only when it is null or has been
     * recycled.
     */
    private Bitmap scaleBitmap;

    /**
     * Bar length in raw pixels. It sets both the drawn bar and the measured width when the width
     * spec is not exact. It starts at 150 and is replaced by refreshScaleView.
     */
    private int scaleWidth;

    /**
     * 比例尺的高度
     */
    private int scaleHeight;

    /**
     * 比例尺文本的大小
     */
    private int textSize;

    /**
     * 比例尺的绘制区域
     */
    private Rect scaleRect;
    /**
     * 比例尺文本
     */
    private String text;


    private Paint mPaint;

    /**
     * 文本和比例尺之间的空间
     */
    private int scaleSpaceText;


    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initVariables();
    }


    /**
     * Sets the default label, sizes and paint. scaleHeight and textSize go through dp2px, while
     * the initial scaleWidth is a plain pixel count.
     */
    private void initVariables() {

        //比例尺的宽度
        scaleWidth = 150;
        //比例尺的高度
        scaleHeight = UIUtils.dp2px(getContext(),3);
        //比例尺的文字
        text = "10km";
        //文字的大小
        textSize = UIUtils.dp2px(getContext(),11);
        // The gap equals the bar height, so the content height is textSize plus twice scaleHeight;
        // for example, if dp2px yields 22 and 6, the view needs 22 + 6 + 6 = 34 px.
        scaleSpaceText = scaleHeight;


        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);

        scaleRect = new Rect();

    }


    /**
     * Width follows the spec under EXACTLY. Otherwise it is the bar length, capped by the spec
     * size under AT_MOST; for example, scaleWidth 200 with AT_MOST 120 measures 120.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            int desired = scaleWidth;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(desired, widthSize);
            } else {
                width = desired;
            }
        }

        int height = getHeightSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

    }


    /**
     * Height for the label, gap and bar stacked vertically. AT_MOST returns that content height
     * without comparing it to the spec size. UNSPECIFIED takes the larger of the content height
     * and the spec size, and EXACTLY uses the spec.
     */
    private int getHeightSize(int heightMeasureSpec) {
        int result;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                result = textSize + scaleSpaceText + scaleHeight;
                break;
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(textSize + scaleSpaceText + scaleHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres the label over the bar with x = (scaleWidth - text width) / 2; a 100 px bar and
        // 40 px text give x = 30. The baseline sits at y = textSize, so descenders reach into the
        // gap below.
        float widthText = mPaint.measureText(text);
        float xText = (scaleWidth - widthText) / 2;
        canvas.drawText(text, xText, textSize, mPaint);

        // The bar starts one gap below the text baseline, is scaleHeight tall and spans x from 0
        // to scaleWidth.
        scaleRect.set(0, textSize + scaleSpaceText, scaleWidth, textSize + scaleSpaceText + scaleHeight);
        drawNinePath(canvas, scaleRect);
    }

    /**
     * Builds a NinePatch from the cached bitmap's chunk on each draw and stretches it into rect.
     * The resource has to be a nine-patch image for getNinePatchChunk to return chunk data.
     */
    private void drawNinePath(Canvas canvas, Rect rect) {
        Bitmap bitmap = getBlcBitmap();
        NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        patch.draw(canvas, rect);
    }

    private Bitmap getBlcBitmap() {
        if (scaleBitmap == null || scaleBitmap.isRecycled()) {

            scaleBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.map_scale_bg);
        }
        return scaleBitmap;
    }

    /**
     * 地图可见区域的宽度（公里）
     */
    public void refreshDistanceView(AMap aMap) {
        // A null map leaves the current label untouched.
        if (aMap == null) {
            return;
        }
        aMap.getScalePerPixel();

        // Measures the straight-line distance in metres between the far-left and far-right corners
        // of the visible region and divides it by 1000. For example, 12,345 m becomes 12.345 and
        // is shown as 12.3 followed by the kilometre suffix.
        float km = Float.parseFloat("" + AMapUtils.calculateLineDistance(aMap.getProjection().getVisibleRegion().farLeft, aMap.getProjection().getVisibleRegion().farRight) / 1000);
        text = String.format("%.1f", km) + "公里";
        // Only the label changes here; scaleWidth keeps its last value.
        requestLayout();
        invalidate();
    }



    /**
     * 刷新比例尺大小。
     */
    public void refreshScaleView(AMap aMap) {
        if (aMap == null) {
            return;
        }
        // Multiplying by 100 lets each band's numerator be the labelled distance times 100, so
        // scaleWidth works out to distance / getScalePerPixel(). For example, a per-pixel value of
        // 0.5 gives scale 50, which falls in the 50m band. That band gives 5000 / 50 = 100 px, and
        // 100 px × 0.5 = 50.
        double scale = aMap.getScalePerPixel()*100;
        // A zero or negative scale would divide by zero or give a negative width, so the view is
        // left as it was.
        if (scale <= 0) {
            return;
        }
        // Bands are tested in ascending order, and the first threshold the scale does not exceed
        // wins. The int cast truncates the width toward zero.
        if (scale > 0 && scale <= 14) {
            text = "10m";
            scaleWidth = (int) (1000 / scale);
        } else if (scale <= 25) {
            text = "25m";
            scaleWidth = (int) (2500 / scale);
        } else if (scale  <= 50) {
            text = "50m";
            scaleWidth = (int) (5000 / scale);
        } else if (scale  <= 100) {
            text = "100m";
            scaleWidth = (int) (10000 / scale);
        } else if (scale  <= 200) {
            text = "200m";
            scaleWidth = (int) (20000 / scale);
        } else if (scale <= 500) {
            text = "500m";
            scaleWidth = (int) (50000 / scale);
        } else if (scale <= 1000) {
            text = "1km";
            scaleWidth = (int) (100000 / scale);
        } else if (scale  <= 2000) {
            text = "2km";
            scaleWidth = (int) (200000 / scale);
        } else if (scale  <= 5000) {
            text = "5km";
            scaleWidth = (int) (500000 / scale);
        } else if (scale  <= 10000) {
            text = "10km";
            scaleWidth = (int) (1000000 / scale);
        } else if (scale  <= 20000) {
            text = "20km";
            scaleWidth = (int) (2000000 / scale);
        } else if (scale  <= 25000) {
            text = "25km";
            scaleWidth = (int) (2500000 / scale);
        } else if (scale  <= 50000) {
            text = "50km";
            scaleWidth = (int) (5000000 / scale);
        } else if (scale  <= 100000) {
            text = "100km";
            scaleWidth = (int) (10000000 / scale);
        } else if (scale  <= 200000) {
            text = "200km";
            scaleWidth = (int) (20000000 / scale);
        } else if (scale  <= 500000) {
            text = "500km";
            scaleWidth = (int) (50000000 / scale);
        } else if (scale  <= 1000000) {
            text = "1000km";
            scaleWidth = (int) (100000000 / scale);
        }
        // Above 1000000 no branch matches, and the previous text and scaleWidth are kept.
        // requestLayout is needed because scaleWidth feeds onMeasure, and invalidate repaints the
        // label.
        requestLayout();
        invalidate();
    }


}
