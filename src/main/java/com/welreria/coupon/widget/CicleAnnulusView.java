/*
 * Draws a stroked ring, 2 dp wide with a 26 dp radius, centred in the view, on top of whatever the
 * base View draws.
 */
package com.welreria.coupon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.welreria.coupon.R;

/**
 * 圆环View
 */
public class CicleAnnulusView extends View {
    Paint paint;

    public CicleAnnulusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint = new Paint();
        paint.setColor(ColorUtils.getColor(R.color.coupon_coupon_detail_cicle_annulus_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SizeUtils.dp2px(2));
        // The radius is fixed rather than taken from the view size, so a view smaller than 54 dp
        // square clips the ring.
        canvas.drawCircle(getWidth()/2,getHeight()/2, SizeUtils.dp2px(26),paint);
    }
}
