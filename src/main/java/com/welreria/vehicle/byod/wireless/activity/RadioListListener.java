/*
 * Shows the car's new FM station list on the list page as soon as the radio reports it, closing
 * the loading indicator first. The other radio events are ignored here.
 */
package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.fmradio.bean.FmRadio;
import com.valberio.connectkit.fmradio.signal.FmRadioListener;

import java.util.List;

/**
 * A new station list from the car (e.g. after a search) is shown at once.
 */
class RadioListListener implements FmRadioListener {

    private final WirelessListActivity page;

    RadioListListener(WirelessListActivity page) {
        this.page = page;
    }

    @Override
    public void onRadioListChanged(List<FmRadio> list) {
        // A null list or a destroyed page is ignored, so the loading indicator stays up until a
        // real list arrives.
        if (list != null && !page.isDestroyed()) {
            WirelessListActivity.dismissLoading(page);
            page.showRadioList(list);
        }
    }

    @Override
    public void onFavoriteListChanged(List<FmRadio> list) {
    }

    @Override
    public void onFavoriteChanged(FmRadio radio) {
    }

    @Override
    public void onRadioChanged(FmRadio radio) {
    }

    @Override
    public void onPlayStatusChanged(int status) {
    }
}
