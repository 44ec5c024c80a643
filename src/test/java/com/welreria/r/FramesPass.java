package com.welreria.r;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The animation clock as on a device, where a frame's time passes between two reads: the pull-to-refresh headers (the
 * vehicle home's, the order list's) re-post their scroll step until the Scroller, which reads this clock, has
 * finished; under Robolectric's paused clock no time would pass between the steps and the step would run for ever.
 * Every run gets it: src/test/resources/robolectric.properties names it.
 */
@Implements(AnimationUtils.class)
public class FramesPass {

    @Implementation
    protected static long currentAnimationTimeMillis() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        return SystemClock.uptimeMillis();
    }
}
