package com.welreria.vehicle.module.utils;

import android.os.SystemClock;

/**
 * Lets through at most one playback command (next, previous, play) per second, so fast taps do
 * not flood the head unit.
 */
public final class ClickChecker {

    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastTime;

    private ClickChecker() {
    }

    /**
     * @return true when the command may go ahead (and counts as the latest one)
     */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
