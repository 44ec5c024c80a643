package com.welreria.vehicle.module.speaker.presenter;

/**
 * The speaker page as SpeakerPresenter sees it.
 */
public interface SoundTypeListener {

    /**
     * @param type the car's sound system (acoustics brand); 0 is the standard system
     */
    void updateSoundType(int type);

    void showLoading();
}
