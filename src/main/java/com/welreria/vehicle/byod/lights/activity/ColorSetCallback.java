package com.welreria.vehicle.byod.lights.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The car's answer to a new colour; a refusal is shown.
 */
class ColorSetCallback implements BMResultCallback<Boolean> {

    private final ColorController controller;

    ColorSetCallback(ColorController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Boolean result) {
    }

    @Override
    public void onFail(String error) {
        controller.onColorRefused(error);
    }
}
