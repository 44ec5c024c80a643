/*
 * Shows the lit area the car reports on the attached light page through LightController.showZone,
 * which stores the index and shows its label.
 */
package com.welreria.vehicle.byod.lights.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The lit area the car reports.
 */
class ZoneCallback implements BMResultCallback<Integer> {

    private final LightController controller;

    ZoneCallback(LightController controller, LightSettingActivity page) {
        this.controller = controller;
        controller.attach(page);
    }

    @Override
    public void onSuccess(Integer value) {
        LightSettingActivity p = controller.page();
        // Skipped when the page is gone or the value is null. Failures change nothing.
        if (p == null || value == null) {
            return;
        }
        controller.showZone(p, value);
    }

    @Override
    public void onFail(String error) {
    }
}
