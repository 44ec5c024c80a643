/*
 * Drives the sound-field grid in both directions. setUpData registers for sound-effect events and
 * fetches the current balance, and both routes place the point through onSoundFieldBalanceChanged.
 * Dragging the point calls onPositionChanged, which sends a new SoundField with no local state
 * kept. A failed send only shows a toast and leaves the point where the user put it.
 */
package com.welreria.vehicle.module.speaker.fragment;

import android.view.View;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.soundeffect.SoundEffectManager;
import com.valberio.connectkit.soundeffect.bean.Equalizer;
import com.valberio.connectkit.soundeffect.bean.SoundField;
import com.valberio.connectkit.soundeffect.signal.SoundEffectListener;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.byod.speaker.widget.SoundFieldView;
import com.welreria.vehicle.library.widget.VehicleToast;

/**
 * The sound-field tab: where in the car the sound centres, as a point on a grid (left-right and
 * front-rear offsets from the middle). Moving the point sets the car's balance; the car's own
 * changes move the point.
 */
public class SoundFieldCallback extends VehicleBaseFragment implements SoundFieldView.OnPositionChangeListener, SoundEffectListener {

    /**
     * Null until setUpView runs, which onSoundFieldBalanceChanged checks before using it.
     */
    private SoundFieldView soundFieldView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_fragment_sound_field;
    }

    @Override
    protected void setUpView(View view) {
        soundFieldView = view.findViewById(R.id.sfv_sound_field);
        // Drags on the grid come back to onPositionChanged.
        soundFieldView.setListener(this);
    }

    @Override
    protected void setUpData() {
        SoundEffectManager manager = SoundEffectManager.getInstance();
        manager.registerSoundEffectListener(this);
        // A failed fetch leaves the grid at its initial position. isAdded drops late answers.
        manager.getSoundFieldBalance(new BMResultCallback<SoundField>() {
            @Override
            public void onSuccess(SoundField result) {
                if (result != null && isAdded()) {
                    onSoundFieldBalanceChanged(result);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * @param yOffset front-rear offset from the middle
     * @param xOffset left-right offset from the middle
     */
    public void onPositionChanged(int yOffset, int xOffset) {
        // The listener gives the front-rear offset first. For example, onPositionChanged(2, -3)
        // sends lr = -3 and rf = 2.
        SoundField field = new SoundField();
        field.setLr(xOffset);
        field.setRf(yOffset);
        // Nothing happens on success because the view already shows the new point.
        SoundEffectManager.getInstance().setSoundFieldBalance(field, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFail(String error) {
                if (getContext() != null) {
                    // Falls back to the generic failure text when the car gives no message.
                    VehicleToast.showShortToast(getContext(), error == null ? getString(R.string.vehicle_byod_command_failed) : error);
                }
            }
        });
    }

    @Override
    public void onSoundFieldBalanceChanged(SoundField soundField) {
        if (soundFieldView != null) {
            // setPosition takes left-right first, the reverse of the listener's argument order.
            soundFieldView.setPosition(soundField.getLr(), soundField.getRf());
        }
    }

    @Override
    public void onEqualizerChanged(Equalizer equalizer) {
    }

    @Override
    public void onSubwooferChanged(int value) {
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
