/*
 * Passes the car's favourite stations to the page once WirelessPresenter.alive(page) holds; a
 * failure changes nothing on screen.
 */
package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.fmradio.bean.FmRadio;
import java.util.ArrayList;
import java.util.List;

/**
 * The favourite stations.
 */
class FavoriteListCallback implements BMResultCallback<List<FmRadio>> {

    private final WirelessPresenter presenter;
    private final WirelessActivity page;

    FavoriteListCallback(WirelessPresenter presenter, WirelessActivity page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(List<FmRadio> result) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        // A null result is sent as an empty list, so the page never receives null.
        page.showFavoriteList(result == null ? new ArrayList<>() : result);
    }

    @Override
    public void onFail(String error) {
        if (!WirelessPresenter.alive(page)) {
            return;
        }
        // The page keeps what it shows.
    }
}
