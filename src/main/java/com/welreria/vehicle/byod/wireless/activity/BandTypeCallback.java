package com.welreria.vehicle.byod.wireless.activity;

import android.util.Log;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The car's answer to a band switch; the page already shows the new band, and the car's station
 * change follows as a change.
 */
class BandTypeCallback implements BMResultCallback<Boolean> {

    private final WirelessPresenter presenter;

    BandTypeCallback(WirelessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Boolean result) {
    }

    @Override
    public void onFail(String error) {
        Log.w("WirelessPresenter", "band switch refused: " + error);
    }
}
