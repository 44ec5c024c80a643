package com.welreria.vehicle.common.util;

import android.os.SystemClock;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * A click listener that ignores a second tap within half a second, so a double tap does not send
 * a command to the car twice.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
