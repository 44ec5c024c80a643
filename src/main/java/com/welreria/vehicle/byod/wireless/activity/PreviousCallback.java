package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The car tuned to the previous station (the new station arrives as a change).
 */
class PreviousCallback implements BMResultCallback<Boolean> {

    private final WirelessPresenter presenter;
    private final WirelessActivity page;

    PreviousCallback(WirelessPresenter presenter, WirelessActivity page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        // Nothing to show.
    }

    @Override
    public void onFail(String error) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        presenter.toast(page, error);
    }
}
