/*
 * Mirrors the radio's own changes onto the open radio page: the favourites, the current station
 * and the play state. Every handler first checks WirelessPresenter.alive, so events that arrive
 * with no page, or after the page is destroyed, do nothing. Station-list changes are left to the
 * list page's listener.
 */
package com.welreria.vehicle.byod.wireless.activity;

import com.valberio.connectkit.fmradio.FmRadioManager;
import com.valberio.connectkit.fmradio.bean.FmRadio;
import com.valberio.connectkit.fmradio.signal.FmRadioListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio's own changes while the page is open: another station, a play state, the favourites.
 */
class RadioListener implements FmRadioListener {

    private final WirelessPresenter presenter;
    private final WirelessActivity page;

    RadioListener(WirelessPresenter presenter, WirelessActivity page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onRadioListChanged(List<FmRadio> list) {
    }

    @Override
    public void onFavoriteListChanged(List<FmRadio> list) {
        if (WirelessPresenter.alive(page)) {
            // A null list is shown as empty, so the favourites view is cleared rather than left
            // stale.
            page.showFavoriteList(list == null ? new ArrayList<>() : list);
        }
    }

    @Override
    public void onFavoriteChanged(FmRadio radio) {
        if (WirelessPresenter.alive(page)) {
            // A change to a single favourite triggers a fetch of the whole favourite list.
            FmRadioManager.getInstance().getFavoriteList(new FavoriteListCallback(presenter, page));
        }
    }

    @Override
    public void onRadioChanged(FmRadio radio) {
        if (radio != null && WirelessPresenter.alive(page)) {
            page.onRadioUpdated(radio);
        }
    }

    @Override
    public void onPlayStatusChanged(int status) {
        if (WirelessPresenter.alive(page)) {
            presenter.showPlayStatus(page, status);
        }
    }
}
