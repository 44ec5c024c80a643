/*
 * Sets the music-follow switch of the attached light page from the car's answer. Only 1 checks it;
 * any other value unchecks it.
 */
package com.welreria.vehicle.byod.lights.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * Whether the lights follow the music (1) as the car reports.
 */
class FollowModeCallback implements BMResultCallback<Integer> {

    private final LightController controller;

    FollowModeCallback(LightController controller, LightSettingActivity page) {
        this.controller = controller;
        controller.attach(page);
    }

    @Override
    public void onSuccess(Integer value) {
        // Nothing happens when no live page is attached or the car sent null. Failures leave the
        // switch as it is.
        LightSettingActivity p = controller.page();
        if (p == null || value == null) {
            return;
        }
        p.musicWidget.setSwitchChecked(value == 1);
    }

    @Override
    public void onFail(String error) {
    }
}
