package com.welreria.vehicle.module.util;

import android.os.SystemClock;
import android.view.View;

import com.welreria.vehicle.R;

/**
 * Drops repeated taps on the same view within a time window.
 */
public final class ClickDebounceUtil {

    private ClickDebounceUtil() {
    }

    /**
     * True for the first tap on the view and for taps after the window has passed.
     */
    public static boolean isValidClick(View view, long windowMs) {
        long now = SystemClock.elapsedRealtime();
        Object last = view.getTag(R.id.vehicle_tag_last_click_time);
        if (last instanceof Long && now - (Long) last < windowMs) {
            return false;
        }
        view.setTag(R.id.vehicle_tag_last_click_time, now);
        return true;
    }
}
