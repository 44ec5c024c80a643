package com.welreria.vehicle.tts.home.mvp.presenter;

import com.welreria.vehicle.common.data.bean.VoiceBean2;

import java.util.ArrayList;

/**
 * What the voice list asks of its presenter.
 */
public interface HomePresenter {

    /**
     * Shows the voices given, or loads them when none are given; with dealContinue an unfinished
     * voice is offered to be continued.
     */
    void loadVoices(ArrayList<VoiceBean2> voices, boolean dealContinue);

    /**
     * The user wants to record a new voice.
     */
    void startRecord();

    /**
     * The unfinished voice is given up and a new one is started.
     */
    void handleUnfinishedTask();

    /**
     * Goes on recording the unfinished voice.
     */
    void resumeUnfinishedTask();

    /**
     * Trains a voice whose training failed again.
     */
    void retryVoice(VoiceBean2 voice);
}
