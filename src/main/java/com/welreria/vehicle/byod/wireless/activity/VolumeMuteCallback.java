package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * Whether the head unit is muted, shown on the volume button.
 */
class VolumeMuteCallback implements BMResultCallback<Integer> {

    private final WirelessPresenter presenter;
    private final WirelessActivity page;

    VolumeMuteCallback(WirelessPresenter presenter, WirelessActivity page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(Integer result) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        if (result != null) {
            presenter.showMute(page, result == WirelessPresenter.MUTE_ON);
        }
    }

    @Override
    public void onFail(String error) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        // The page keeps what it shows.
    }
}
