package com.welreria.vehicle.tts.guide.mvp.presenter;

/**
 * What the guide asks of its presenter.
 */
public interface GuidePresenterApi {

    /**
     * The user wants to record a voice.
     */
    void startRecord();
}
