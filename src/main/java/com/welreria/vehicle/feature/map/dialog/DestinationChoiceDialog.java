/*
 * Bottom-anchored, full-width sheet with approach, destination and cancel choices. Each button
 * dismisses the sheet, then calls the matching listener method if one is set. Tapping outside also
 * closes it, but calls none of them.
 */
package com.welreria.vehicle.feature.map.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welreria.vehicle.R;

/**
 * Bottom sheet shown when the car already has a route: send the place as an approach point or as
 * the new destination.
 */
public class DestinationChoiceDialog extends Dialog {

    public interface DestinationChoiceListener {
        void onApproachSelected();

        void onDestinationSelected();

        void onCancel();
    }

    private DestinationChoiceListener listener;
    /**
     * Kept as a field so setShowCancel can hide it later.
     */
    private final View cancelButton;

    public DestinationChoiceDialog(Context context) {
        super(context, R.style.vehicle_byod_bottom_dialog);
        // The layout is set in the constructor, so the views exist before show and setShowCancel
        // works at once.
        setContentView(R.layout.vehicle_byod_map_dialog_destination_choice);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // An outside tap dismisses the sheet without calling any listener method, not even
        // onCancel.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_choice_approach).setOnClickListener(v -> {
            // Each choice dismisses before notifying, so a listener may open another dialog.
            dismiss();
            if (listener != null) {
                listener.onApproachSelected();
            }
        });
        findViewById(R.id.tv_choice_destination).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onDestinationSelected();
            }
        });
        cancelButton = findViewById(R.id.tv_choice_cancel);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public DestinationChoiceDialog setListener(DestinationChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Hiding the button removes the explicit cancel path. Only an outside tap or back can still
     * close the sheet without a choice.
     */
    public DestinationChoiceDialog setShowCancel(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}
