/*
 * Gives the shared bottom-sheet picker its effect title and option array, and relays the index of
 * the tapped row to the listener. The sheet calls this after it has dismissed itself.
 */
package com.welreria.vehicle.common.lights.dialog;

import com.welreria.vehicle.R;

/**
 * Picks the light effect of the ambient light.
 */
public class EffectDialogFragment extends LightOptionDialogFragment {

    /**
     * This equals the 0 the sheet marks when no "light_model_index" argument is passed.
     */
    public static final int DEFAULT_INDEX = 0;

    public interface OnEffectSelectListener {
        void onEffectSelect(int index);
    }

    private OnEffectSelectListener listener;

    public void setOnEffectSelectListener(OnEffectSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int titleRes() {
        return R.string.vehicle_byod_light_effect_title;
    }

    @Override
    protected int optionsRes() {
        return R.array.vehicle_byod_light_effects;
    }

    @Override
    protected void onOptionSelected(int index) {
        if (listener != null) {
            listener.onEffectSelect(index);
        }
    }
}
