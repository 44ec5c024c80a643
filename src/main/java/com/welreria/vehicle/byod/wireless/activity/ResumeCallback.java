/*
 * Handles the head unit's answer to a resume request. On success the page's play icon is set to
 * playing; on failure the error is toasted, using a generic command-failed text when the error is
 * empty.
 */
package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.base.BMResultCallback;

/**
 * The radio plays again.
 */
class ResumeCallback implements BMResultCallback<Boolean> {

    private final WirelessPresenter presenter;
    private final WirelessActivity page;

    ResumeCallback(WirelessPresenter presenter, WirelessActivity page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        presenter.showPlayStatus(page, WirelessPresenter.STATUS_PLAYING);
    }

    @Override
    public void onFail(String error) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        presenter.toast(page, error);
    }
}
