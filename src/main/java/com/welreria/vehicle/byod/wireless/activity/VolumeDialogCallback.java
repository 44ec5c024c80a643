package com.welreria.vehicle.byod.wireless.activity;

import com.welreria.vehicle.byod.base.volume.VolumeDialog;

/**
 * Keeps the radio page's volume button in step with the volume dialog.
 */
class VolumeDialogCallback implements VolumeDialog.VolumeChangeListener {

    private final WirelessActivity page;

    VolumeDialogCallback(WirelessActivity page) {
        this.page = page;
    }

    @Override
    public void onVolumeChanged(int level) {
    }

    @Override
    public void onMuteChanged(boolean mute) {
        if (WirelessPresenter.alive(page)) {
            WirelessPresenter.Holder.INSTANCE.showMute(page, mute);
        }
    }
}
