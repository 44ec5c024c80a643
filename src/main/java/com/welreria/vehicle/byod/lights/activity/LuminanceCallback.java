/*
 * Shows the brightness the car reports on the attached light page through
 * LightController.showLuminance, which also resets the remembered and pending brightness.
 */
package com.welreria.vehicle.byod.lights.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The light's brightness the car reports (1-10).
 */
class LuminanceCallback implements BMResultCallback<Integer> {

    private final LightController controller;

    LuminanceCallback(LightController controller, LightSettingActivity page) {
        this.controller = controller;
        controller.attach(page);
    }

    @Override
    public void onSuccess(Integer value) {
        LightSettingActivity p = controller.page();
        // Ignored when no live page is attached or the value is null. Failures change nothing.
        if (p == null || value == null) {
            return;
        }
        controller.showLuminance(p, value);
    }

    @Override
    public void onFail(String error) {
    }
}
