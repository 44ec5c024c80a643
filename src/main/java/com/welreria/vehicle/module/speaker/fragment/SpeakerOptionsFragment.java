package com.welreria.vehicle.module.speaker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.library.widget.VehicleToast;

/**
 * A speaker tab that offers a list of choices (one selected) and sends the tapped one to the car.
 */
abstract class SpeakerOptionsFragment extends VehicleBaseFragment {

    private LinearLayout optionsLayout;
    private int selected = -1;

    /** The texts of the choices. */
    protected abstract String[] options();

    /** Sends the choice at index to the car. */
    protected abstract void apply(int index);

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_fragment_speaker_options;
    }

    @Override
    protected void setUpView(View view) {
        optionsLayout = view.findViewById(R.id.ll_speaker_options);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        String[] texts = options();
        for (int i = 0; i < texts.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.vehicle_byod_item_speaker_option, optionsLayout, false);
            item.setText(texts[i]);
            item.setSelected(i == selected);
            final int index = i;
            item.setOnClickListener(v -> apply(index));
            optionsLayout.addView(item);
        }
    }

    /** Marks the choice at index as the car's current one. */
    protected void showSelected(int index) {
        selected = index;
        if (optionsLayout == null) {
            return;
        }
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            optionsLayout.getChildAt(i).setSelected(i == selected);
        }
    }

    protected void showError(String error) {
        if (getContext() != null) {
            VehicleToast.showShortToast(getContext(), error == null ? getString(R.string.vehicle_byod_command_failed) : error);
        }
    }
}
