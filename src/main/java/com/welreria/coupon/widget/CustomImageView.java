/*
 * Custom view that draws two circles centred on the horizontal midpoint of its top and bottom
 * edges, so each shows as a half-circle notch, and a vertical column of evenly spaced dots between
 * them. The two-argument constructor reads colours, radii and dot count from XML attributes. Both
 * constructors then create the paints, which onDraw recolours on every pass.
 */
package com.welreria.coupon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.welreria.coupon.R;

/**
 * 自定义View，上下两个圆形成圆弧缺口，中间点组成虚线。
 */
public class CustomImageView extends View {

    private Paint mArcPaint;
    private Paint mDotPaint;
    private int mArcColor;
    private float mArcRadius;
    private int mDotColor;
    private float mDotRadius;
    private int mDotCount;

    public CustomImageView(Context context) {
        super(context);
        init();
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
        mArcColor = a.getColor(R.styleable.CustomImageView_arc_color, Color.RED);
        // Fallback radii 50 and 20 are raw pixels, because getDimension returns pixels and these
        // defaults are not converted from dp.
        mArcRadius = a.getDimension(R.styleable.CustomImageView_arc_radius, 50);
        mDotColor = a.getColor(R.styleable.CustomImageView_dot_color, Color.RED);
        mDotRadius = a.getDimension(R.styleable.CustomImageView_dot_radius, 20);
        mDotCount = a.getInt(R.styleable.CustomImageView_dot_count, 7);
        // All attributes are read before recycle, since the TypedArray must not be used
        // afterwards.
        a.recycle();
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mArcPaint.setColor(mArcColor);
        // A circle centred on the top edge is clipped by the view bounds, so only its lower half
        // shows as a notch; the bottom circle mirrors it.
        canvas.drawCircle(getWidth()/2, 0, mArcRadius, mArcPaint);
        canvas.drawCircle(getWidth()/2, getHeight(), mArcRadius, mArcPaint);
        mDotPaint.setColor(mDotColor);
        // Dots are laid out in the height minus 10dp and then shifted down 5dp, which keeps a 5dp
        // margin at each end. For example, height 180px with 10dp as 20px gives 160px; seven dots
        // give divide 20, so centres land at 30, 50 … 150px.
        float realHeight = getHeight() - SizeUtils.dp2px(10);
        // Dividing by count plus one leaves equal gaps above the first dot and below the last.
        float divide = realHeight / (mDotCount + 1);
        for(int i=1; i<=mDotCount; i++) {
            float centerY = divide * i;
            canvas.drawCircle(getWidth()/2, centerY + SizeUtils.dp2px(5), mDotRadius, mDotPaint);
        }
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        //上下两个圆画出圆弧缺口，点画出虚线
        mArcPaint = new Paint();
        mDotPaint = new Paint();
    }


}
