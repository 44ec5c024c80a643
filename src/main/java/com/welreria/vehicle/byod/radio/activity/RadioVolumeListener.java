package com.welreria.vehicle.byod.radio.activity;

import com.welreria.vehicle.byod.base.volume.VolumeDialog;

/**
 * The radio page hears the volume dialog; muting pauses nothing here, the car keeps playing muted.
 */
class RadioVolumeListener implements VolumeDialog.VolumeChangeListener {

    private final RadioMainActivity page;

    RadioVolumeListener(RadioMainActivity page) {
        this.page = page;
    }

    @Override
    public void onVolumeChanged(int level) {
    }

    @Override
    public void onMuteChanged(boolean mute) {
        if (!page.isDestroyed() && mute) {
            page.showToast(page.getString(com.welreria.vehicle.R.string.vehicle_byod_volume_muted));
        }
    }
}
