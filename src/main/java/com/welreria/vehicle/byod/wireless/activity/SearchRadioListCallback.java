/*
 * Follows a band search on the list page. A successful search fetches the current station list
 * through CurrentRadioListCallback; a failed one closes the loading indicator and toasts the
 * error.
 */
package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.fmradio.FmRadioManager;
import com.welreria.vehicle.library.widget.VehicleToast;

/**
 * The car searched the band again: the list is fetched anew.
 */
class SearchRadioListCallback implements BMResultCallback<Boolean> {

    private final WirelessListActivity page;

    SearchRadioListCallback(WirelessListActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (!page.isDestroyed()) {
            // The loading indicator is left up here, for the list fetch that follows.
            FmRadioManager.getInstance().getCurrentRadioList(new CurrentRadioListCallback(page));
        }
    }

    @Override
    public void onFail(String error) {
        if (!page.isDestroyed()) {
            WirelessListActivity.dismissLoading(page);
            if (error != null) {
                VehicleToast.showShortToast(page, error);
            }
        }
    }
}
