/*
 * Gives the shared bottom-sheet picker its start-up model title and option array, and hands the
 * tapped index to the listener. The sheet calls this only after dismissing itself.
 */
package com.welreria.vehicle.common.lights.dialog;

import com.welreria.vehicle.R;

/**
 * Picks the start-up model of the ambient light.
 */
public class ModelDialogFragment extends LightOptionDialogFragment {

    /**
     * Matches the 0 the sheet falls back to when the "light_model_index" argument is absent.
     */
    public static final int DEFAULT_INDEX = 0;

    public interface OnModelSelectListener {
        void onModelSelect(int index);
    }

    private OnModelSelectListener listener;

    public void setOnModelSelectListener(OnModelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int titleRes() {
        return R.string.vehicle_byod_light_model_title;
    }

    @Override
    protected int optionsRes() {
        return R.array.vehicle_byod_light_models;
    }

    @Override
    protected void onOptionSelected(int index) {
        if (listener != null) {
            listener.onModelSelect(index);
        }
    }
}
