/*
 * Handles the car's reply to the request for the current station once
 * WirelessPresenter.alive(page) holds: the spinner is dismissed, then the page either takes the
 * station or redraws its ruler. A failure also redraws the ruler and shows the error through the
 * presenter.
 */
package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.fmradio.bean.FmRadio;

/**
 * The station playing when the page opened; without one the ruler shows the band from its start.
 */
class CurrentRadioCallback implements BMResultCallback<FmRadio> {

    private final WirelessPresenter presenter;
    private final WirelessActivity page;

    CurrentRadioCallback(WirelessPresenter presenter, WirelessActivity page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(FmRadio result) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        page.dismissLoading();
        // A station with a null or empty frequency counts as none.
        if (result != null && !android.text.TextUtils.isEmpty(result.getFreq())) {
            page.onRadioUpdated(result);
        } else {
            page.refreshRuler();
        }
    }

    @Override
    public void onFail(String error) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        page.dismissLoading();
        page.refreshRuler();
        presenter.toast(page, error);
    }
}
