package com.welreria.vehicle.voicerecord.presenter;

import com.welreria.vehicle.voice.widget.VoiceListView;

/**
 * The welcome voice screen, as its presenter drives it.
 */
public interface VoiceView {

    /**
     * Shows the voices last loaded (VoiceUtils2.getVoiceList).
     */
    void loadRecordings();

    void clearRecordedSeconds();

    void resetTimeAndButtons();

    void showRecordedTab();

    void showLoadingDialog(String message);

    void dismissLoadingDialog();

    /**
     * A rename was refused: the row shows the name again.
     */
    void setItemName(String item, VoiceListView.ItemHolder itemHolder);
}
