package com.welreria.vehicle.byod.lights.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The car's light model (0 = lights off): shows it and enables what depends on the lights being on.
 */
class OpenStatusCallback implements BMResultCallback<Integer> {

    private final LightController controller;

    OpenStatusCallback(LightController controller, LightSettingActivity page) {
        this.controller = controller;
        controller.attach(page);
    }

    @Override
    public void onSuccess(Integer value) {
        LightSettingActivity p = controller.page();
        if (p == null || value == null) {
            return;
        }
        controller.showModel(p, value);
    }

    @Override
    public void onFail(String error) {
    }
}
