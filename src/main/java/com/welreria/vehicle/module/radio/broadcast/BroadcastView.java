package com.welreria.vehicle.module.radio.broadcast;

import android.content.DialogInterface;

import com.valberio.connectkit.audiobook.bean.AbookRadio;

import java.util.List;

/**
 * The region list of the online stations as BroadcastPresenter sees it.
 */
public interface BroadcastView {

    void showLoadingDialog(DialogInterface.OnCancelListener listener);

    void hideLoading();

    void showLoadError();

    /** The regions to choose from. */
    void setBroadcastList(List<String> data);

    /** A station plays: the page closes. */
    void finishWithResult();

    void onRadioRefreshed();

    void onRadioListLoaded(List<AbookRadio> data);

    void onRadioListUpdated(List<AbookRadio> data);

    void onRadioSelected(AbookRadio radio);

    void onRadioPlayed(AbookRadio radio);

    void onRadioStopped();

    void onRadioListChanged(List<AbookRadio> data);
}
