/*
 * Handles the car's reply with the current band's stations for WirelessListActivity, acting only
 * while the page is not destroyed: the spinner is dismissed through the static helper, then either
 * the list is shown or the failure's error text appears as a toast.
 */
package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.fmradio.bean.FmRadio;
import com.welreria.vehicle.library.widget.VehicleToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations of the current band, for the station list.
 */
class CurrentRadioListCallback implements BMResultCallback<List<FmRadio>> {

    private final WirelessListActivity page;

    CurrentRadioListCallback(WirelessListActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(List<FmRadio> result) {
        if (!page.isDestroyed()) {
            WirelessListActivity.dismissLoading(page);
            // A null list reaches the page as an empty one.
            page.showRadioList(result == null ? new ArrayList<>() : result);
        }
    }

    @Override
    public void onFail(String error) {
        if (!page.isDestroyed()) {
            WirelessListActivity.dismissLoading(page);
            // A null error closes the spinner without a toast.
            if (error != null) {
                VehicleToast.showShortToast(page, error);
            }
        }
    }
}
