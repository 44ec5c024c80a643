/*
 * Draws a map scale bar: a text label centred above a nine-patch bar whose pixel width stands for
 * the label's distance. refreshScaleView reads the AMap per-pixel scale, picks a label and width
 * from a fixed ladder of distances, then asks for layout and a redraw. refreshDistanceView instead
 * writes the width of the visible region in kilometres into the label and keeps the bar width.
 * onMeasure and onDraw read the same text, size and width fields, so a refresh shows on the next
 * layout and draw pass.
 */
package com.alnetor.kit.widget;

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

    private Paint mPaint;

    private Rect scaleRect;

    /**
     * Decoded on first draw and cached across draws.
     */
    private Bitmap backgroundBitmap;

    private String text;

    private int textSize;

    /**
     * Vertical gap in pixels between the text line and the bar; set equal to the bar height.
     */
    private int scaleSpaceText;

    /**
     * Bar length in pixels; starts at 150, is recomputed by refreshScaleView, and also drives the
     * measured width.
     */
    private int scaleWidth;

    private int scaleHeight;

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
     * Defaults before any map refresh are a 150 px bar labelled 10km, 3dp high, with 11dp text; at
     * density 2 that is 22 px text, a 6 px bar and a 6 px gap.
     */
    private void initVariables() {
        scaleWidth = 150;
        scaleHeight = UIUtils.dp2px(getContext(), 3.0f);
        text = "10km";
        textSize = UIUtils.dp2px(getContext(), 11.0f);
        scaleSpaceText = scaleHeight;
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        scaleRect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY keeps the given width, AT_MOST clips scaleWidth to the limit, and UNSPECIFIED
        // uses scaleWidth as is; onDraw still lays text and bar out over scaleWidth, not over the
        // measured width.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            int realWidth = scaleWidth;
            if (widthMode == MeasureSpec.AT_MOST) {
                realWidth = Math.min(realWidth, widthSize);
            }
            widthSize = realWidth; // 若是EXACTLY，直接使用widthSize，因为这个模式代表用户明确指定了控件的width属性
        }
        setMeasuredDimension(widthSize, getHeightSize(heightMeasureSpec));
    }

    /**
     * Content height is text size plus gap plus bar height, 34 px in the density-2 example;
     * AT_MOST returns it even when it exceeds the limit, and UNSPECIFIED takes the larger of it
     * and the spec size.
     */
    private int getHeightSize(int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int viewHeight = 0;
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                viewHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                viewHeight = textSize + scaleSpaceText + scaleHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                viewHeight = Math.max(textSize + scaleSpaceText + scaleHeight, heightSize);
                break;
        }
        return viewHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The x offset centres the label over the bar, and its baseline sits at y = textSize so
        // the glyphs fill about the top textSize pixels.
        float textWidth = mPaint.measureText(text);
        //draw text
        canvas.drawText(text, (scaleWidth - textWidth) / 2, textSize, mPaint);
        //draw scale
        scaleRect.set(0, textSize + scaleSpaceText, scaleWidth, textSize + scaleSpaceText + scaleHeight);
        // The bar spans x 0 to scaleWidth, starting below the text and the gap, and the nine-patch
        // stretches into it so its ends keep their shape.
        drawNinePath(canvas, scaleRect);
    }

    /**
     * @param canvas Canvas
     * @param rect   rect
     */
    private void drawNinePath(Canvas canvas, Rect rect) {
        Bitmap bitmap = getBackgroundBitmap();
        // A new NinePatch is built on each draw from the cached bitmap and the chunk embedded in
        // it.
        NinePatch ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        ninePatch.draw(canvas, rect);
    }

    /**
     * @return -图片bitmap
     */
    private Bitmap getBackgroundBitmap() {
        // Decodes again only when nothing is cached or the cached bitmap has been recycled.
        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            backgroundBitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(), R.drawable.map_scale_bg);
        }
        return backgroundBitmap;
    }

    /**
     * 设置显示比例尺距离文字
     *
     * @param map AMap
     */
    public void refreshDistanceView(AMap map) {
        if (map == null) {
            return;
        }
        map.getScalePerPixel();
        // Metres between the far-left and far-right corners of the visible region, divided by 1000
        // to give kilometres; scaleWidth is left unchanged.
        float wideDistance = AMapUtils.calculateLineDistance(map.getProjection().getVisibleRegion().farLeft,
                map.getProjection().getVisibleRegion().farRight) / 1000.0f;
        float wideDistancef = Float.parseFloat(wideDistance + "");
        // One decimal place, e.g. 12345 m gives 12.345 and the label 12.3公里; String.format uses
        // the default locale for the decimal separator.
        String distance = String.format("%.1f", wideDistancef);
        text = distance + "公里";
        requestLayout();
        invalidate();
    }

    /**
     * 设置显示比例尺文字
     *
     * @param map AMap
     */
    public void refreshScaleView(AMap map) {
        if (map == null) {
            return;
        }
        // Per-pixel scale times 100; zero or a negative value returns early and keeps the old
        // label and width.
        float zoomScale = map.getScalePerPixel();
        double zoomScaleToCM = zoomScale * 100;
        if (zoomScaleToCM <= 0) {
            return;
        }
        // The first branch whose threshold covers the scale wins, and each numerator is the
        // label's distance in metres times 100, so the width is that distance divided by the
        // per-pixel scale; e.g. a scale of 0.3 gives 30, the 50m branch, and 5000 / 30 = 166 px
        // after truncation, and inside the 50m branch the width runs from just under 200 down to
        // 100 px.
        if (zoomScaleToCM > 0 && zoomScaleToCM <= 14) {
            text = "10m";
            scaleWidth = (int) (1000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 25) {
            text = "25m";
            scaleWidth = (int) (2500 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 50) {
            text = "50m";
            scaleWidth = (int) (5000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 100) {
            text = "100m";
            scaleWidth = (int) (10000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 200) {
            text = "200m";
            scaleWidth = (int) (20000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 500) {
            text = "500m";
            scaleWidth = (int) (50000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 1000) {
            text = "1km";
            scaleWidth = (int) (100000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 2000) {
            text = "2km";
            scaleWidth = (int) (200000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 5000) {
            text = "5km";
            scaleWidth = (int) (500000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 10000) {
            text = "10km";
            scaleWidth = (int) (1000000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 20000) {
            text = "20km";
            scaleWidth = (int) (2000000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 25000) {
            text = "25km";
            scaleWidth = (int) (2500000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 50000) {
            text = "50km";
            scaleWidth = (int) (5000000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 100000) {
            text = "100km";
            scaleWidth = (int) (10000000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 200000) {
            text = "200km";
            scaleWidth = (int) (20000000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 500000) {
            text = "500km";
            scaleWidth = (int) (50000000 / zoomScaleToCM);
        } else if (zoomScaleToCM <= 1000000) {
            text = "1000km";
            scaleWidth = (int) (100000000 / zoomScaleToCM);
        }
        // Above 1000000 no branch matches and the old label and width stay; layout is requested
        // because the measured width follows scaleWidth.
        requestLayout();
        invalidate();
    }
}
