/*
 * Gives the shared bottom-sheet picker its area title and option array, and passes the tapped
 * index on to the listener. The sheet calls this after dismissing itself.
 */
package com.welreria.vehicle.common.lights.dialog;

import com.welreria.vehicle.R;

/**
 * Picks the lit area of the ambient light.
 */
public class AreaDialogFragment extends LightOptionDialogFragment {

    /**
     * This is the same value as the 0 the sheet falls back to when it gets no "light_model_index"
     * argument.
     */
    public static final int DEFAULT_INDEX = 0;

    public interface OnAreaSelectListener {
        void onAreaSelect(int index);
    }

    private OnAreaSelectListener listener;

    public void setOnAreaSelectListener(OnAreaSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int titleRes() {
        return R.string.vehicle_byod_light_area_title;
    }

    @Override
    protected int optionsRes() {
        return R.array.vehicle_byod_light_areas;
    }

    @Override
    protected void onOptionSelected(int index) {
        if (listener != null) {
            listener.onAreaSelect(index);
        }
    }
}
