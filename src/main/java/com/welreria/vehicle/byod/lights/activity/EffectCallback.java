package com.welreria.vehicle.byod.lights.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The car's light effect: shows it; only effect 1 lets area, colour, breath and brightness be set.
 */
class EffectCallback implements BMResultCallback<Integer> {

    private final LightController controller;

    EffectCallback(LightController controller, LightSettingActivity page) {
        this.controller = controller;
        controller.attach(page);
    }

    @Override
    public void onSuccess(Integer value) {
        LightSettingActivity p = controller.page();
        if (p == null || value == null) {
            return;
        }
        controller.showEffect(p, value);
    }

    @Override
    public void onFail(String error) {
    }
}
