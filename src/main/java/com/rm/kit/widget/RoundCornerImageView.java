/*
 * Shows an image clipped to a rounded rectangle whose four corner radii come from XML attributes,
 * with any unset corner falling back to a shared radius. The constructor resolves the radii once,
 * onLayout caches the view size, and onDraw uses both to build a clip path before the image is
 * drawn. Each corner is a quadratic curve whose control point is the rectangle's corner.
 */
package com.rm.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @desc: 带圆角的图片控件，可设置四个角不同的圆弧大小
 */
public class RoundCornerImageView extends AppCompatImageView {

    private int radius;

    private int ltCornerRadius;
    private int rtCornerRadius;
    private int rbCornerRadius;
    private int lbCornerRadius;

    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    private float width, height;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // falls back to a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        if (typedArray != null) {
            radius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_radius, 0);
            ltCornerRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_ltRadius, 0);
            rtCornerRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_rtRadius, 0);
            rbCornerRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_rbRadius, 0);
            lbCornerRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_lbRadius, 0);

            // A corner value of 0, whether unset or set explicitly, is replaced by round_radius,
            // so with round_radius 8px and ltRadius unset the top-left corner becomes 8px.
            if (ltCornerRadius == 0) {
                ltCornerRadius = radius;
            }
            if (rtCornerRadius == 0) {
                rtCornerRadius = radius;
            }
            if (rbCornerRadius == 0) {
                rbCornerRadius = radius;
            }
            if (lbCornerRadius == 0) {
                lbCornerRadius = radius;
            }
            typedArray.recycle();
        }
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The cached size is what onDraw uses for the path; before the first layout both values
        // are 0.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The minimum size at which opposite corners do not overlap: with lt 10, lb 6, rt 4 and rb
        // 12, w is 10+12=22 and h is 10+12=22.
        int w = Math.max(ltCornerRadius, lbCornerRadius) + Math.max(rtCornerRadius, rbCornerRadius);
        int h = Math.max(ltCornerRadius, rtCornerRadius) + Math.max(lbCornerRadius, rbCornerRadius);
        // If the view is smaller than that in either direction, no clip is applied and the image
        // draws with square corners.
        if (width >= w && height >= h) {
            Path path = new Path();
            path.moveTo(ltCornerRadius, 0);
            path.lineTo(width - rtCornerRadius, 0);
            path.quadTo(width, 0, width, rtCornerRadius);

            path.lineTo(width, height - rbCornerRadius);
            path.quadTo(width, height, width - rbCornerRadius, height);
            path.lineTo(lbCornerRadius, height);
            path.quadTo(0, height, 0, height - lbCornerRadius);
            path.lineTo(0, ltCornerRadius);
            path.quadTo(0, 0, ltCornerRadius, 0);

            // The anti-alias and bitmap-filter flags are only set on the canvas when clipping
            // happens.
            canvas.setDrawFilter(paintFlagsDrawFilter);
            // The clip has to be in place before super.onDraw so the image is drawn inside the
            // path.
            canvas.clipPath(path);

        }
        super.onDraw(canvas);
    }

}
