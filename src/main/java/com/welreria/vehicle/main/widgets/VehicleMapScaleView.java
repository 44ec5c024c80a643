/*
 * Draws a map scale bar: a distance label centered above a stretched nine-patch bar whose pixel
 * length stands for that distance on the map. setScale reads the map's scale per pixel and picks
 * the smallest round label from 10 m to 1000 km that fits the current zoom. It stores the label
 * and the bar width, then asks for a new layout and draw. onMeasure sizes the view from those
 * fields and onDraw paints them; until setScale is called the view shows 10km over 150 px.
 */
package com.welreria.vehicle.main.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.AMap;
import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.R;

public class VehicleMapScaleView extends View {
    private int barHeight;
    private String scaleText;
    private Paint textPaint;
    private Rect barRect;
    private int spacing;
    private int textSize;
    /**
     * Bar length in pixels. setScale sets it, and both onMeasure and onDraw use it.
     */
    private int scaleWidth;
    /**
     * Loaded on the first draw and kept for later draws; it is loaded again only if it has been
     * recycled.
     */
    private Bitmap barBitmap;

    public VehicleMapScaleView(Context context) {
        this(context, null);
    }

    public VehicleMapScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VehicleMapScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        scaleWidth = 150;
        barHeight = ConvertUtils.dp2px(3);
        scaleText = "10km";
        textSize = ConvertUtils.dp2px(11);
        // The gap between the label and the bar equals the bar height, 3 dp.
        spacing = barHeight;

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        barRect = new Rect();
    }

    /**
     * 根据地图缩放级别，设置比例尺
     *
     * @param map 地图
     */
    public void setScale(AMap map) {
        if (null == map) {
            return;
        }
        // With s metres per pixel, tempScale is the number of metres covered by 100 px, so a label
        // of D metres gets a width of D*100/tempScale = D/s px. For example, s = 0.5 gives
        // tempScale 50, the label "50m" and a width of 5000/50 = 100 px.
        double tempScale = map.getScalePerPixel() * 100;
        // A zero or negative scale would give an infinite or negative width, so the view keeps its
        // previous label and width.
        if (tempScale <= 0) {
            return;
        }
        //统一使用米制
        if (tempScale > 0 && tempScale <= 14) {
            scaleText = "10m";
            // Each branch covers tempScale from the previous bound up to its own bound. Apart from
            // this first branch, whose width grows without limit as tempScale nears 0, every
            // branch yields 100 to 250 px; for example, tempScale 300 picks "500m" at 50000/300 =
            // 166 px.
            scaleWidth = (int) (1000 / tempScale);
        } else if (tempScale <= 25) {
            scaleText = "25m";
            scaleWidth = (int) (2500 / tempScale);
        } else if (tempScale <= 50) {
            scaleText = "50m";
            scaleWidth = (int) (5000 / tempScale);
        } else if (tempScale <= 100) {
            scaleText = "100m";
            scaleWidth = (int) (10000 / tempScale);
        } else if (tempScale <= 200) {
            scaleText = "200m";
            scaleWidth = (int) (20000 / tempScale);
        } else if (tempScale <= 500) {
            scaleText = "500m";
            scaleWidth = (int) (50000 / tempScale);
        } else if (tempScale <= 1000) {
            scaleText = "1km";
            scaleWidth = (int) (100000 / tempScale);
        } else if (tempScale <= 2000) {
            scaleText = "2km";
            scaleWidth = (int) (200000 / tempScale);
        } else if (tempScale <= 5000) {
            scaleText = "5km";
            scaleWidth = (int) (500000 / tempScale);
        } else if (tempScale <= 10000) {
            scaleText = "10km";
            scaleWidth = (int) (1000000 / tempScale);
        } else if (tempScale <= 20000) {
            scaleText = "20km";
            scaleWidth = (int) (2000000 / tempScale);
        } else if (tempScale <= 25000) {
            scaleText = "25km";
            scaleWidth = (int) (2500000 / tempScale);
        } else if (tempScale <= 50000) {
            scaleText = "50km";
            scaleWidth = (int) (5000000 / tempScale);
        } else if (tempScale <= 100000) {
            scaleText = "100km";
            scaleWidth = (int) (10000000 / tempScale);
        } else if (tempScale <= 200000) {
            scaleText = "200km";
            scaleWidth = (int) (20000000 / tempScale);
        } else if (tempScale <= 500000) {
            scaleText = "500km";
            scaleWidth = (int) (50000000 / tempScale);
        } else if (tempScale <= 1000000) {
            scaleText = "1000km";
            // Above 1,000,000 no branch matches, so the previous label and width stay, though a
            // layout and redraw are still requested.
            scaleWidth = (int) (100000000 / tempScale);
        }

        // requestLayout is needed because onMeasure derives the width from scaleWidth; invalidate
        // repaints with the new label.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth = width;
        // EXACTLY keeps the parent's width, AT_MOST clips the bar length to the space offered, and
        // UNSPECIFIED uses the bar length as is.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(scaleWidth, width);
            } else {
                measuredWidth = scaleWidth;
            }
        }

        int height = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            // AT_MOST and UNSPECIFIED both size the view to text height plus spacing plus bar
            // height.
            case MeasureSpec.AT_MOST:
                // At density 3 this is 33 + 9 + 9 = 51 px.
                height = textSize + spacing + barHeight;
                break;
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                // UNSPECIFIED takes the larger of that content height and the size carried by the
                // spec.
                height = Math.max(textSize + spacing + barHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;
            default:
                break;
        }
        setMeasuredDimension(measuredWidth, height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = textPaint.measureText(scaleText);
        // The label is centered over the bar, not over the view: with scaleWidth 100 and a 30 px
        // label it starts at x = 35. Its baseline sits at y = textSize, with the spacing gap and
        // then the bar below it.
        canvas.drawText(scaleText, (scaleWidth - textWidth) / 2, textSize, textPaint);
        //draw scale bar
        barRect.set(0, textSize + spacing, scaleWidth, textSize + spacing + barHeight);
        if (null == barBitmap || barBitmap.isRecycled()){
            barBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vehicle_main_security_blc);
        }
        // The chunk read from the bitmap lets NinePatch stretch only the image's stretchable areas
        // to fill barRect, so the bar ends keep their shape at any width.
        NinePatch ninePatch = new NinePatch(barBitmap, barBitmap.getNinePatchChunk(), null);
        ninePatch.draw(canvas, barRect);
    }
}
