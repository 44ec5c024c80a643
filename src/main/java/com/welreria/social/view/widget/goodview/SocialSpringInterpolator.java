/*
 * Maps animation progress to a decaying sine wave lifted by 1.1, giving a spring-like overshoot.
 * The sine period, in input units, equals factor.
 */
package com.welreria.social.view.widget.goodview;

import android.view.animation.Interpolator;

/**
 * This interpolator emulates the behaviour of a spring.
 */
public class SocialSpringInterpolator implements Interpolator {
    private float factor;

    public SocialSpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // With factor 0.5, input 0 yields 0.1 and input 1 yields about 1.069.
        return (float) (Math.pow(2, -5 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1.1);
    }
}
