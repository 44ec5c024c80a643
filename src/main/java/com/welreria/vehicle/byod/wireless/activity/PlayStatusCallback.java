/*
 * Passes the play status code from the car to presenter.showPlayStatus while
 * WirelessPresenter.alive(page) holds; a failed query leaves the shown state as it is.
 */
package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * Whether the radio plays (1) or is paused (2).
 */
class PlayStatusCallback implements BMResultCallback<Integer> {

    private final WirelessPresenter presenter;
    private final WirelessActivity page;

    PlayStatusCallback(WirelessPresenter presenter, WirelessActivity page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(Integer result) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        // A null code is skipped, so the page keeps its last status.
        if (result != null) {
            presenter.showPlayStatus(page, result);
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
