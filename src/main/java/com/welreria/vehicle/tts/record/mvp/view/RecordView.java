package com.welreria.vehicle.tts.record.mvp.view;

import com.welreria.vehicle.core.mvp.view.MvpView;

/**
 * Recording the sentences of a voice.
 */
public interface RecordView extends MvpView {

    /**
     * The quiet check is done (recordFinished: the user chose to go on despite the noise).
     */
    void onPermissionReady(boolean recordFinished);

    /**
     * It is too loud to record.
     */
    void showNoiseCheckError();

    void showMicrophoneUnavailable();

    /**
     * The voice could not be handed in for training.
     */
    void showSubmitErrorDialog();

    /**
     * Shows a wait with the message.
     */
    void showMessage(String message);

    void showWarning(String msg);

    void showToast(String msg);

    void closeActivity();

    void hideLoading();

    void openHome();

    /**
     * The sentence was read well: on to the next one.
     */
    void nextSentence();

    /**
     * The sentence was not read well: the text with the wrong words marked, and what to do
     * better.
     */
    void showRecordError(String pinyin, String feedBack);
}
