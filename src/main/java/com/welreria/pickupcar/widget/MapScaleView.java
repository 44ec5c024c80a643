/*
 * Draws a map scale label above a stretched nine-patch bar, updating both from an AMap.
 * refreshScaleView picks a round distance from the map's metres-per-pixel and sizes the bar to
 * match. refreshDistanceView replaces only the label, with the width of the visible region in
 * kilometres. Both call requestLayout and invalidate, so onMeasure sees the new width and onDraw
 * repaints. Before any refresh, the bar is 150 px with a placeholder label.
 */
package com.welreria.pickupcar.widget;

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
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.pickupcar.R;

/**
 * 地图比例尺
 */
public class MapScaleView extends View {
    private Paint mPaint;
    /**
     * Bar length in pixels; it is also the width reported when the parent does not fix one, and
     * the span the label is centred over.
     */
    private int scaleWidth;
    private int scaleHeight;
    private Rect scaleRect;
    private Bitmap blc;
    private String text;
    private int textSize;
    private int scaleSpaceText;

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MapScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initVariables();
    }

    private void initVariables() {
        this.scaleWidth = 150;
        this.scaleHeight = UIUtils.dp2px(this.getContext(), 3);
        this.text = "10km";
        this.textSize = UIUtils.dp2px(this.getContext(), 11);
        this.scaleSpaceText = this.scaleHeight;
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.BLACK);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setTextSize((float) this.textSize);
        this.scaleRect = new Rect();
    }

    /**
     * Width: EXACTLY uses the parent's size; otherwise scaleWidth is used, capped by the limit
     * under AT_MOST.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = this.scaleWidth;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        this.setMeasuredDimension(width, this.getHeightSize(heightMeasureSpec));
    }

    private int getHeightSize(int heightMeasureSpec) {
        int measuresHeight = 0;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // Content height is text size plus gap plus bar height, for example 11dp + 3dp +
                // 3dp = 17dp; under AT_MOST this is used even when it exceeds the limit.
                measuresHeight = this.textSize + this.scaleSpaceText + this.scaleHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                measuresHeight = Math.max(this.textSize + this.scaleSpaceText + this.scaleHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                measuresHeight = heightSize;
                break;
            default:
        }

        return measuresHeight;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = this.mPaint.measureText(this.text);
        // The label is centred over the bar with its baseline at textSize, so the glyphs sit above
        // the bar.
        canvas.drawText(this.text, ((float) this.scaleWidth - textWidth) / 2.0F, (float) this.textSize, this.mPaint);
        // The bar starts at x 0, spans scaleWidth and lies scaleSpaceText below the label's
        // baseline.
        this.scaleRect.set(0, this.textSize + this.scaleSpaceText, this.scaleWidth, this.textSize + this.scaleSpaceText + this.scaleHeight);
        this.drawNinePath(canvas, this.scaleRect);
    }

    private void drawNinePath(Canvas canvas, Rect rect) {
        Bitmap bitmap = this.getBlcBitmap();
        // The bitmap's nine-patch chunk lets the bar image stretch to any scaleWidth.
        NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), (String) null);
        patch.draw(canvas, rect);
    }

    private Bitmap getBlcBitmap() {
        // The decoded bitmap is cached and decoded again only when it is missing or recycled.
        if (this.blc == null || this.blc.isRecycled()) {
            this.blc = BitmapFactory.decodeResource(this.getResources(), R.drawable.pickupcar_blc);
        }
        return this.blc;
    }
    public void refreshDistanceView(AMap aMap){
        if (aMap == null) {
            return ;
        }
        aMap.getScalePerPixel();
        // The label becomes the straight-line distance in metres between the two far corners of
        // the visible region, shown in kilometres with one decimal. For example, 12345 m gives
        // "12.3" plus the suffix; scaleWidth is left unchanged.
        LatLng latLng = aMap.getProjection().getVisibleRegion().farLeft;
        LatLng latLng1 = aMap.getProjection().getVisibleRegion().farRight;
        float distance = AMapUtils.calculateLineDistance(latLng,latLng1);
        String   dd=String.format("%.1f", Float.parseFloat((distance/1000 +"")));
        this.text = dd +"公里";
        this.requestLayout();
        this.invalidate();

    }
    public void refreshScaleView(AMap aMap) {
        if (aMap == null) {
            return ;
        }
        // getScalePerPixel is metres per pixel, so this value is metres per 100 pixels. For
        // example, 0.3 m/px gives 30, which falls in the 50m band, and the bar becomes (int)(5000
        // / 30) = 166 px.
        double mapTypeScale = aMap.getScalePerPixel() * 100.0;
        // A zero or negative scale returns early without touching the label, the width or the
        // layout.
        if (mapTypeScale <= 0.0) {
            return;
        }
        // In each band the labelled distance is at least what 100 px cover, so the bar is at least
        // 100 px wide, except in the 10m band, where it can shrink to about 71 px. Above 1000000
        // no band matches: the old label and width stay, but layout and redraw still run.
        if (mapTypeScale > 0.0 && mapTypeScale <= 14.0) {
            this.text = "10m";
            this.scaleWidth = (int) (1000.0D / mapTypeScale);
        } else if (mapTypeScale <= 25.0) {
            this.text = "25m";
            this.scaleWidth = (int) (2500.0D / mapTypeScale);
        } else if (mapTypeScale <= 50.0) {
            this.text = "50m";
            this.scaleWidth = (int) (5000.0D / mapTypeScale);
        } else if (mapTypeScale <= 100.0) {
            this.text = "100m";
            this.scaleWidth = (int) (10000.0D / mapTypeScale);
        } else if (mapTypeScale <= 200.0) {
            this.text = "200m";
            this.scaleWidth = (int) (20000.0D / mapTypeScale);
        } else if (mapTypeScale <= 500.0) {
            this.text = "500m";
            this.scaleWidth = (int) (50000.0D / mapTypeScale);
        } else if (mapTypeScale <= 1000.0) {
            this.text = "1km";
            this.scaleWidth = (int) (100000.0D / mapTypeScale);
        } else if (mapTypeScale <= 2000.0) {
            this.text = "2km";
            this.scaleWidth = (int) (200000.0D / mapTypeScale);
        } else if (mapTypeScale <= 5000.0) {
            this.text = "5km";
            this.scaleWidth = (int) (500000.0D / mapTypeScale);
        } else if (mapTypeScale <= 10000.0) {
            this.text = "10km";
            this.scaleWidth = (int) (1000000.0D / mapTypeScale);
        } else if (mapTypeScale <= 20000.0) {
            this.text = "20km";
            this.scaleWidth = (int) (2000000.0D / mapTypeScale);
        } else if (mapTypeScale <= 25000.0) {
            this.text = "25km";
            this.scaleWidth = (int) (2500000.0D / mapTypeScale);
        } else if (mapTypeScale <= 50000.0) {
            this.text = "50km";
            this.scaleWidth = (int) (5000000.0D / mapTypeScale);
        } else if (mapTypeScale <= 100000.0) {
            this.text = "100km";
            this.scaleWidth = (int) (1.0E7D / mapTypeScale);
        } else if (mapTypeScale <= 200000.0) {
            this.text = "200km";
            this.scaleWidth = (int) (2.0E7D / mapTypeScale);
        } else if (mapTypeScale <= 500000.0) {
            this.text = "500km";
            this.scaleWidth = (int) (5.0E7D / mapTypeScale);
        } else if (mapTypeScale <= 1000000.0) {
            this.text = "1000km";
            this.scaleWidth = (int) (1.0E8D / mapTypeScale);
        }

        this.requestLayout();
        this.invalidate();
    }
}
