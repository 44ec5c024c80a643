/*
 * Drives the station-region picker: loadBroadcastList fetches the region names from
 * AudioBookManager, and selectBroadcast fetches page 1 of one region's stations, plays the first
 * and closes the page once play succeeds. The view field is the only shared state; cancelling the
 * first loading dialog clears it, after which selectBroadcast and every callback return without
 * touching the view.
 */
package com.welreria.vehicle.module.radio.broadcast;

import com.valberio.connectkit.audiobook.AudioBookManager;
import com.valberio.connectkit.audiobook.bean.AbookRadio;
import com.valberio.connectkit.base.BMResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the regions of the online stations and, when one is chosen, plays its first station.
 */
public class BroadcastPresenter {

    private BroadcastView view;

    public BroadcastPresenter(BroadcastView view) {
        this.view = view;
    }

    public void loadBroadcastList() {
        // Cancelling this dialog detaches the view for good, since nothing in this class sets it
        // again.
        view.showLoadingDialog(dialog -> view = null);
        AudioBookManager.getInstance().updateRadioRegionList(new BMResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // A null region list is shown as an empty one.
                view.setBroadcastList(result == null ? new ArrayList<>() : result);
            }

            @Override
            public void onFail(String error) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showLoadError();
            }
        });
    }

    /**
     * Loads the stations of the region and plays the first.
     */
    public void selectBroadcast(String region) {
        if (view == null) {
            return;
        }
        // No cancel listener here, so cancelling this dialog leaves the view attached and the
        // callbacks still report to it.
        view.showLoadingDialog(null);
        AudioBookManager.getInstance().getAbookRadioList(region, 1, new BMResultCallback<List<AbookRadio>>() {
            @Override
            public void onSuccess(List<AbookRadio> result) {
                if (view == null) {
                    return;
                }
                // The view gets the list, empty in place of null, before the check; an empty page
                // ends with the error instead of playing.
                view.onRadioListLoaded(result == null ? new ArrayList<>() : result);
                if (result == null || result.isEmpty()) {
                    view.hideLoading();
                    view.showLoadError();
                    return;
                }
                // Only the first station of page 1 is played, and the loading state stays until
                // the play callback.
                play(result.get(0));
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showLoadError();
                }
            }
        });
    }

    private void play(AbookRadio radio) {
        // The view hears of the choice before the play request, so onRadioSelected runs even when
        // play then fails.
        view.onRadioSelected(radio);
        AudioBookManager.getInstance().play(null, radio, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.onRadioPlayed(radio);
                view.finishWithResult();
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showLoadError();
                }
            }
        });
    }
}
