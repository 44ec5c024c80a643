package com.rm.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A spinning loading image, shown while a page loads. Without an image of its own it shows the
 * kit's loading ring. It spins while it is visible and attached and stops when hidden.
 */
public class RLoadingImageView extends AppCompatImageView {

    public RLoadingImageView(Context context) {
        this(context, null);
    }

    public RLoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RLoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getDrawable() == null) {
            setImageResource(R.drawable.rmkit_ic_refresh_loading);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            if (getAnimation() == null) {
                Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.pull_loading);
                startAnimation(rotate);
            }
        } else {
            clearAnimation();
        }
    }
}
