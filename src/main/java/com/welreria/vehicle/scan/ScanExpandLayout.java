/*
 * A ConstraintLayout that collapses to zero height and expands back by animating its own
 * layout-params height over 300 ms. onSizeChanged records the tallest height seen so far, and
 * toggleExpand animates between that height and zero. Each toggle flips an expanded flag that
 * starts true and reports the new state through ExpandCallback before the animation begins. A
 * running animation is cancelled when the view leaves the window.
 */
package com.welreria.vehicle.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * @Description: 自动区分高度的折叠 layout
 */
public class ScanExpandLayout extends ConstraintLayout {

    /**
     * This value only grows, so collapsing to 0 never lowers the expand target. It stays 0 until
     * the first size change.
     */
    private int maxHeight;

    private boolean expanded = true;

    private ValueAnimator expandAnimator;

    public ScanExpandLayout(Context context) {
        super(context);
    }

    public ScanExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScanExpandLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls made while an animation is running are ignored, and the callback is not invoked for
     * them. The callback must be non-null, and it receives the flipped state before the animation
     * starts.
     */
    public void toggleExpand(final ExpandCallback expandCallback) {
        if(expandAnimator == null || !expandAnimator.isRunning()) {
            if (expanded) {
                expandAnimator = ValueAnimator.ofFloat(maxHeight, 0);
            } else {
                expandAnimator = ValueAnimator.ofFloat(0, maxHeight);
            }
            expandAnimator.setDuration(300);
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float height = (float) animation.getAnimatedValue();
                    getLayoutParams().height = (int) height;
                    requestLayout();
                }
            });
            expanded = !expanded;
            expandCallback.onExpandChanged(expanded);
            expandAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
            expandAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > maxHeight) {
            maxHeight = h;
        }
    }

    public interface ExpandCallback {

        void onExpandChanged(boolean expanded);

    }

}
