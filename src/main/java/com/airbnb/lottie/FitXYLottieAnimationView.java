/*
 * Lottie view that, before every draw, rewrites its image matrix so the drawable stretches
 * separately along each axis to fill the measured view, with translation cleared. Each scale is
 * the measured size over the drawable's intrinsic size, with width and height swapped when the
 * existing translation gives an odd quarter count. A drawable must be set before drawing, because
 * its intrinsic size is read unconditionally.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

public class FitXYLottieAnimationView extends LottieAnimationView {

    public FitXYLottieAnimationView(Context context) {
        super(context);
    }

    public FitXYLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitXYLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Forcing MATRIX here makes the view use the matrix built below instead of a fit mode.
        setScaleType(ScaleType.MATRIX);
        Matrix imageMatrix = this.getImageMatrix();
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Sums the integer-truncated X and Y translations and divides by 90; for example 90 and 0
        // give 1, which takes the swapped branch, while 45 and 0 give 0. A negative odd quotient
        // gives -1 under %, so it takes the unswapped branch.
        int degrees = ((int) values[Matrix.MTRANS_X] + (int) values[Matrix.MTRANS_Y]) / 90;
        if (degrees % 2 == 1) {
            // 90、270度
            values[Matrix.MSCALE_X] = (float) this.getMeasuredWidth() / this.getDrawable().getIntrinsicHeight();
            values[Matrix.MSCALE_Y] = (float) this.getMeasuredHeight() / this.getDrawable().getIntrinsicWidth();
        } else {
            values[Matrix.MSCALE_X] = (float) this.getMeasuredWidth() / this.getDrawable().getIntrinsicWidth();
            values[Matrix.MSCALE_Y] = (float) this.getMeasuredHeight() / this.getDrawable().getIntrinsicHeight();
        }
        values[Matrix.MTRANS_X] = 0;
        values[Matrix.MTRANS_Y] = 0;
        imageMatrix.setValues(values);
        this.setImageMatrix(imageMatrix);
        super.onDraw(canvas);
    }
}
