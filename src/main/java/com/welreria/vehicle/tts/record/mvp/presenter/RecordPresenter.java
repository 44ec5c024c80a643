package com.welreria.vehicle.tts.record.mvp.presenter;

import java.io.File;

/**
 * What the recording screen asks of its presenter.
 */
public interface RecordPresenter {

    /**
     * Checks that it is quiet enough to record.
     */
    void checkNoise();

    /**
     * Sends a recorded sentence (recordIndex of 20) to be checked.
     */
    void submitSentence(String voiceId, String sentenceId, File file, int recordIndex);

    /**
     * Hands the recorded voice in for training.
     */
    void submitVoice(String voiceId);

    /**
     * Leaves the recording; the voice stays unfinished and can be continued from the list.
     */
    void cancelRecord();
}
