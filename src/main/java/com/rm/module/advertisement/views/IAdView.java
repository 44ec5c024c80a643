/*
 * Lifecycle contract an activity drives for an ad view.
 */
package com.rm.module.advertisement.views;

import android.app.Activity;

public interface IAdView {

    void showAd();

    void onResume();

    void onPause();

    void destroy();

    Activity getActivity();

}
