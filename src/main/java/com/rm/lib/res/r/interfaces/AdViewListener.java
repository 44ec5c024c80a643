package com.rm.lib.res.r.interfaces;

/**
 * Events of an ad view: no valid ad, shown, its time is up, dismissed.
 */
public interface AdViewListener {

    void onAdInvalid();

    void onAdShown();

    void onAdTimeUp();

    void onAdDismissed();
}
