package com.welreria.vehicle.tts.tone.mvp.presenter;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;

import java.util.ArrayList;

/**
 * What the tone choice asks of its presenter.
 */
public interface ToneChoicePresenter {

    /**
     * Readies the screen (the agreement's address).
     */
    void loadData();

    /**
     * Starts a clone task with the tone picked; it gets a name not among the used ones.
     */
    void startRecord(String cloneType, Gender gender, AudioTextType audioTextType, ArrayList<String> usedNames);

    /**
     * Opens the voice clone agreement.
     */
    void requestProtocol();
}
