package com.welreria.vehicle.module.speaker.presenter;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.soundeffect.SoundEffectManager;

/**
 * Asks the head unit which sound system the car has, which decides the speaker page's tabs; when
 * the car does not say, the standard system is assumed.
 */
public class SpeakerPresenter {

    public static final int TYPE_DEFAULT = 0;

    private SoundTypeListener view;

    public SpeakerPresenter(SoundTypeListener view) {
        this.view = view;
    }

    public void loadData() {
        SoundEffectManager.getInstance().getAcousticsBrand(new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (view != null) {
                    view.updateSoundType(result == null ? TYPE_DEFAULT : result);
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.updateSoundType(TYPE_DEFAULT);
                }
            }
        });
    }

    public void destroy() {
        view = null;
    }
}
