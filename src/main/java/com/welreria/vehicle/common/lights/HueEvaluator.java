package com.welreria.vehicle.common.lights;

import android.animation.TypeEvaluator;

/**
 * Steps between two angles on the colour ring the short way round: from 350 to 10 degrees it goes
 * through 0, not back through 180. Results stay within 0..360.
 */
public class HueEvaluator implements TypeEvaluator<Float> {

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float start = startValue;
        float delta = endValue - start;
        if (delta > 180f) {
            delta -= 360f;
        } else if (delta < -180f) {
            delta += 360f;
        }
        float value = (start + fraction * delta) % 360f;
        return value < 0 ? value + 360f : value;
    }
}
