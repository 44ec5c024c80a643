/*
 * Passes the car's colour string to the shared ColorController, which draws it on the attached
 * colour page or ignores it. Failures are dropped.
 */
package com.welreria.vehicle.byod.lights.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The ambient light's current colour from the car.
 */
class ColorQueryCallback implements BMResultCallback<String> {

    private final ColorController controller;

    /**
     * Attaching on construction lets a later answer find this page.
     */
    ColorQueryCallback(ColorController controller, LightColorActivity page) {
        this.controller = controller;
        controller.attach(page);
    }

    @Override
    public void onSuccess(String color) {
        controller.showColor(color);
    }

    @Override
    public void onFail(String error) {
    }
}
