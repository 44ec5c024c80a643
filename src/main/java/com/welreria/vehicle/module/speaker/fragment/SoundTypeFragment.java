/*
 * Offers the sound system's presets as a list and sends the chosen one as the equalizer's type.
 * Two string arrays run in parallel: one holds the shown names, the other the type values sent to
 * the car, linked by index. The mark is set from the fetched equalizer, from listener events and
 * from a successful send. An unknown type clears it.
 */
package com.welreria.vehicle.module.speaker.fragment;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.soundeffect.SoundEffectManager;
import com.valberio.connectkit.soundeffect.bean.Equalizer;
import com.valberio.connectkit.soundeffect.bean.SoundField;
import com.valberio.connectkit.soundeffect.signal.SoundEffectListener;
import com.welreria.vehicle.R;

/**
 * The sound-style tab of a branded sound system: the system's presets (pop, rock, ...), sent as
 * the equalizer's type. The car's own changes move the selection.
 */
public class SoundTypeFragment extends SpeakerOptionsFragment implements SoundEffectListener {

    private Equalizer current = new Equalizer();

    @Override
    protected String[] options() {
        return getResources().getStringArray(R.array.vehicle_byod_sound_types);
    }

    /**
     * Must have the same length and order as options(), since an option's index picks its value
     * here.
     */
    private String[] values() {
        return getResources().getStringArray(R.array.vehicle_byod_sound_type_values);
    }

    @Override
    protected void setUpData() {
        SoundEffectManager manager = SoundEffectManager.getInstance();
        manager.registerSoundEffectListener(this);
        manager.getEqualizer(new BMResultCallback<Equalizer>() {
            @Override
            public void onSuccess(Equalizer result) {
                if (result != null && isAdded()) {
                    onEqualizerChanged(result);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    @Override
    protected void apply(int index) {
        // Only the type is set, and the other equalizer fields keep their defaults in what is
        // sent.
        Equalizer target = new Equalizer();
        target.setType(values()[index]);
        SoundEffectManager.getInstance().setEqualizer(target, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                current = target;
                if (isAdded()) {
                    // The mark moves only when the car accepts; a failure shows a toast and keeps
                    // the old mark.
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
    public void onEqualizerChanged(Equalizer equalizer) {
        current = equalizer;
        // Leaves early when not attached, because getResources needs an attached fragment.
        if (!isAdded()) {
            return;
        }
        String[] values = values();
        // Matches the car's type against the values. If it equals values[2], the third option is
        // marked.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(equalizer.getType())) {
                showSelected(i);
                return;
            }
        }
        // A null or unlisted type matches nothing, and -1 clears every mark.
        showSelected(-1);
    }

    @Override
    public void onSubwooferChanged(int value) {
    }

    @Override
    public void onSoundFieldBalanceChanged(SoundField soundField) {
    }

    @Override
    public void onSoundEffectPositionChanged(int value) {
    }

    @Override
    public void onDestroyView() {
        // Stops events once the view is gone.
        SoundEffectManager.getInstance().unregisterSoundEffectListener(this);
        super.onDestroyView();
    }
}
