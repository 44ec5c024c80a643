/*
 * Applies the car's breath state to the light page. It stores the state in the shared
 * LightController and sets the breath switch, and only 1 counts as on.
 */
package com.welreria.vehicle.byod.lights.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * Whether the lights breathe (1) as the car reports.
 */
class BreathCallback implements BMResultCallback<Integer> {

    private final LightController controller;

    /**
     * Attaching on construction lets the answer reach whichever page the controller holds when it
     * arrives.
     */
    BreathCallback(LightController controller, LightSettingActivity page) {
        this.controller = controller;
        controller.attach(page);
    }

    @Override
    public void onSuccess(Integer value) {
        LightSettingActivity p = controller.page();
        // Dropped when no live page is attached or the value is null. Failures change nothing.
        if (p == null || value == null) {
            return;
        }
        controller.setBreathEnabled(value == 1);
        p.breathWidget.setSwitchChecked(value == 1);
    }

    @Override
    public void onFail(String error) {
    }
}
