package com.welreria.vehicle.byod.base.volume;

import android.animation.TypeEvaluator;

/**
 * Linear steps between two angles for the volume dial's animation.
 */
class DoubleEvaluator implements TypeEvaluator<Double> {

    @Override
    public Double evaluate(float fraction, Double startValue, Double endValue) {
        return startValue + fraction * (endValue - startValue);
    }
}
