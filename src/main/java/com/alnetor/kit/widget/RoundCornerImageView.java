/*
 * Clips an image view to a rounded rectangle whose four corner radii can be set separately from
 * layout attributes. The constructor reads the radii, layout caches the view size, and onDraw uses
 * both to build a clip path before the normal image drawing. Any corner left at zero takes the
 * shared round_radius value. If the corners cannot fit inside the cached size, the image is drawn
 * without any clip.
 */
package com.alnetor.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundCornerImageView extends AppCompatImageView {
    private int radius;//圆角半径
    /**
     * Filled in the constructor and fixed after that. A corner attribute of 0 means "use radius".
     * For example, round_radius 16px with ltRadius 8px gives corners of 8, 16, 16, 16.
     */
    private int ltCornerRadius, rtCornerRadius, rbCornerRadius, lbCornerRadius;//圆角半径，左上、右上、右下、左下
    /**
     * Cached from getWidth/getHeight in onLayout. Both stay 0 until the first layout, so any
     * non-zero radius makes onDraw skip clipping before then.
     */
    private float width, height;
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Before API 18, clipPath is not supported on hardware-accelerated canvases, so those
        // versions fall back to a software layer.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        if (typedArray != null) {
            radius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_radius, 0);
            ltCornerRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_ltRadius, 0);
            rtCornerRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_rtRadius, 0);
            rbCornerRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_rbRadius, 0);
            lbCornerRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_lbRadius, 0);
            if (ltCornerRadius == 0) ltCornerRadius = radius;
            if (rtCornerRadius == 0) rtCornerRadius = radius;
            if (rbCornerRadius == 0) rbCornerRadius = radius;
            if (lbCornerRadius == 0) lbCornerRadius = radius;
            typedArray.recycle();
        }
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);//抗锯齿
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    /**
     * Each side needs room for the larger radius on it. For example, width 100 with lt 30, lb 60,
     * rt 20 and rb 50 needs 60 + 50 = 110, so the image is drawn unclipped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //圆角半径之和超出View尺寸时不裁剪
        if (width < (Math.max(ltCornerRadius, lbCornerRadius)
                + Math.max(rtCornerRadius, rbCornerRadius)) || height < (Math.max(ltCornerRadius, rtCornerRadius)
                + Math.max(lbCornerRadius, rbCornerRadius))) {
            super.onDraw(canvas);
            return;
        }
        //沿四边及四个圆角构造裁剪路径
        Path path = new Path();
        // Starts after the top-left curve and goes clockwise. Each corner is a quadTo with its
        // control point on the actual corner, so the curves are quadratic and not true circular
        // arcs.
        path.moveTo(ltCornerRadius, 0);
        path.lineTo(width - rtCornerRadius, 0);/*↑*/
        path.quadTo(width, 0, width, rtCornerRadius);/*→*/
        path.lineTo(width, height - rbCornerRadius);
        path.quadTo(width, height, width - rbCornerRadius, height);/*↓*/
        path.lineTo(lbCornerRadius, height);
        path.quadTo(0, height, 0, height - lbCornerRadius);/*←*/
        path.lineTo(0, ltCornerRadius);
        path.quadTo(0, 0, ltCornerRadius, 0);
        // Turns on bitmap filtering and anti-aliasing for the later image draw on this canvas.
        canvas.setDrawFilter(paintFlagsDrawFilter);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
