package com.welreria.vehicle.common.lights.listener;

/**
 * A light setting's switch was turned by the user.
 */
public interface OnSwitchChangeListener {
    void onSwitchChange(boolean isChecked);
}
