/*
 * Shows an integer in a text view and, when it changes, counts it from the old value to the new
 * one with a slowing animation; a new call or detaching the view settles any running count.
 */
package com.alnetor.module.mine.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a number that rolls from its old value to the new one.
 */
public class MultiScrollNumberView extends AppCompatTextView {
    private static final long DURATION = 800L;
    private ValueAnimator animator;

    public MultiScrollNumberView(Context context) {
        super(context);
    }

    public MultiScrollNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiScrollNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cancels any running count first so two animators never write to the text in turn. For
     * example, setNumber(0, 100) shows 0, 1, 2 ... 100 over 800 ms, with fast steps early and slow
     * ones near 100.
     */
    public void setNumber(int from, int to) {
        if (animator != null) {
            animator.cancel();
        }
        // Equal values need no animation, so the text is set at once.
        if (from == to) {
            setText(String.valueOf(to));
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ending the animation, rather than cancelling it, jumps the text to the target value
        // before the view leaves the window.
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
