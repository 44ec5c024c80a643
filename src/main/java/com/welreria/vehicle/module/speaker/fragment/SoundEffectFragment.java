/*
 * Lists the sound-effect positions from a string array and marks the one the car reports. The mark
 * comes from a fetch in setUpData and from listener events. A tap sends its option index as the
 * position value, so the array order must match the car's numbering. Only a successful answer
 * moves the mark; a failure shows a toast through showError.
 */
package com.welreria.vehicle.module.speaker.fragment;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.soundeffect.SoundEffectManager;
import com.valberio.connectkit.soundeffect.bean.Equalizer;
import com.valberio.connectkit.soundeffect.bean.SoundField;
import com.valberio.connectkit.soundeffect.signal.SoundEffectListener;
import com.welreria.vehicle.R;

/**
 * The sound-effect tab: which seats the sound is tuned for (all, driver, front, rear). The car's
 * own changes move the selection.
 */
public class SoundEffectFragment extends SpeakerOptionsFragment implements SoundEffectListener {

    @Override
    protected String[] options() {
        return getResources().getStringArray(R.array.vehicle_byod_sound_effect_positions);
    }

    @Override
    protected void setUpData() {
        SoundEffectManager manager = SoundEffectManager.getInstance();
        manager.registerSoundEffectListener(this);
        // A failed fetch leaves nothing marked. isAdded drops late answers.
        manager.getSoundEffectPosition(new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result != null && isAdded()) {
                    showSelected(result);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    @Override
    protected void apply(int index) {
        // The tap does not move the mark itself; only the success branch calls showSelected.
        SoundEffectManager.getInstance().setSoundEffectPosition(index, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (isAdded()) {
                    showSelected(index);
                }
            }

            @Override
            public void onFail(String error) {
                showError(error);
            }
        });
    }

    @Override
    public void onSoundEffectPositionChanged(int value) {
        // The car's value is used directly as an index. A value with no matching option, for
        // example 7 with four options, leaves nothing marked.
        showSelected(value);
    }

    @Override
    public void onEqualizerChanged(Equalizer equalizer) {
    }

    @Override
    public void onSubwooferChanged(int value) {
    }

    @Override
    public void onSoundFieldBalanceChanged(SoundField soundField) {
    }

    @Override
    public void onDestroyView() {
        // Stops events once the view is gone.
        SoundEffectManager.getInstance().unregisterSoundEffectListener(this);
        super.onDestroyView();
    }
}
