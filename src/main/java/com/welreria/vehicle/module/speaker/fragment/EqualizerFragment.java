/*
 * Shows the car's equalizer as five vertical seek bars and sends the curve back when it is edited.
 * setUpData registers for sound-effect events and fetches the current equalizer, and both routes
 * end in onEqualizerChanged, which stores the curve and moves the bars. Letting go of a band, or
 * tapping reset, builds a custom Equalizer from the bars plus the stored low, middle and high
 * values. The stored curve is replaced only when the car accepts; on failure the bars snap back to
 * it. onDestroyView removes the listener.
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
import com.welreria.vehicle.byod.speaker.widget.VerticalSeekBar;
import com.welreria.vehicle.library.widget.VehicleToast;

/**
 * The equalizer tab of the standard sound system: five bands (80 Hz, 500 Hz, 1 kHz, 5 kHz,
 * 16 kHz). A band let go sends the whole curve as a custom setting; "reset" flattens it.
 */
public class EqualizerFragment extends VehicleBaseFragment implements SoundEffectListener {

    /**
     * The type put on every curve built in sendCurve.
     */
    static final String TYPE_CUSTOM = "custom";

    /**
     * Index order matches the HZ80 to HZ16K setters and getters below. The array holds nulls until
     * setUpView fills it.
     */
    private final VerticalSeekBar[] bands = new VerticalSeekBar[5];
    /**
     * The last curve reported by the car or accepted from a send. It is the rollback target on
     * failure and the source of low, middle and high; it stays a fresh Equalizer until the first
     * fetch or event.
     */
    private Equalizer equalizer = new Equalizer();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_fragment_equalizer;
    }

    @Override
    protected void setUpView(View view) {
        bands[0] = view.findViewById(R.id.vsb_eq_80);
        bands[1] = view.findViewById(R.id.vsb_eq_500);
        bands[2] = view.findViewById(R.id.vsb_eq_1k);
        bands[3] = view.findViewById(R.id.vsb_eq_5k);
        bands[4] = view.findViewById(R.id.vsb_eq_16k);
        for (VerticalSeekBar band : bands) {
            // Only the final value of a gesture sends, so dragging a band issues one command, not
            // one per step.
            band.setOnProgressChangedListener((seekBar, progress, isFinal) -> {
                if (isFinal) {
                    sendCurve();
                }
            });
        }
        // Reset zeroes all five bands, then sends a single curve.
        view.findViewById(R.id.tv_eq_reset).setOnClickListener(v -> {
            for (VerticalSeekBar band : bands) {
                band.setProgress(0);
            }
            sendCurve();
        });
    }

    @Override
    protected void setUpData() {
        SoundEffectManager manager = SoundEffectManager.getInstance();
        manager.registerSoundEffectListener(this);
        // A failed fetch is ignored and the bars keep their layout values. isAdded drops answers
        // that arrive after the fragment has left.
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

    /**
     * Copying low, middle and high from the stored curve means only the five bands change in what
     * is sent.
     */
    private void sendCurve() {
        Equalizer target = new Equalizer();
        target.setType(TYPE_CUSTOM);
        target.setLow(equalizer.getLow());
        target.setMiddle(equalizer.getMiddle());
        target.setHigh(equalizer.getHigh());
        target.setHZ80(bands[0].getProgress());
        target.setHZ500(bands[1].getProgress());
        target.setHZ1K(bands[2].getProgress());
        target.setHZ5K(bands[3].getProgress());
        target.setHZ16K(bands[4].getProgress());
        SoundEffectManager.getInstance().setEqualizer(target, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Keeping target makes it the rollback point for a later failure.
                equalizer = target;
            }

            @Override
            public void onFail(String error) {
                if (getContext() != null) {
                    VehicleToast.showShortToast(getContext(), error == null ? getString(R.string.vehicle_byod_command_failed) : error);
                    // Moves the bars back to the last accepted curve, undoing the user's edit. The
                    // getContext check skips this once the fragment is detached.
                    onEqualizerChanged(equalizer);
                }
            }
        });
    }

    @Override
    public void onEqualizerChanged(Equalizer equalizer) {
        this.equalizer = equalizer;
        // The curve is stored even before setUpView has found the bars; in that case they are not
        // moved.
        if (bands[0] == null) {
            return;
        }
        bands[0].setProgress(equalizer.getHZ80());
        bands[1].setProgress(equalizer.getHZ500());
        bands[2].setProgress(equalizer.getHZ1K());
        bands[3].setProgress(equalizer.getHZ5K());
        bands[4].setProgress(equalizer.getHZ16K());
    }

    /**
     * This tab reacts only to equalizer events.
     */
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
        // Unregistering before super stops events from reaching a view that is being torn down.
        SoundEffectManager.getInstance().unregisterSoundEffectListener(this);
        super.onDestroyView();
    }
}
