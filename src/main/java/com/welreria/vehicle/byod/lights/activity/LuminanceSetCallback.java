package com.welreria.vehicle.byod.lights.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The car's answer to a new brightness: kept when accepted, otherwise the bar goes back.
 */
class LuminanceSetCallback implements BMResultCallback<Boolean> {

    private final LightController controller;

    LuminanceSetCallback(LightController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (Boolean.FALSE.equals(result)) {
            controller.onLuminanceRefused(null);
            return;
        }
        controller.onLuminanceApplied();
    }

    @Override
    public void onFail(String error) {
        controller.onLuminanceRefused(error);
    }
}
