/*
 * Builds a confirm dialog each time show is called: cancel only closes it, while the set-PIN
 * button closes it and then calls the listener.
 */
package com.welreria.vehicle.main.widgets;

import android.app.AlertDialog;
import android.content.Context;

import com.welreria.vehicle.R;

/**
 * Tells the user that the car needs a PIN before keys can be handed out, and offers to set it.
 */
public class SetPinDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final Context context;

    private OnConfirmListener listener;

    public SetPinDialog(Context context) {
        this.context = context;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Needs a context that can host a dialog, such as an Activity. Each call shows a new
        // dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.vehicle_main_warn_tip)
                .setMessage(R.string.vehicle_main_bluetooth_auth_set_pin_hint)
                .setNegativeButton(R.string.vehicle_main_cancel_tip, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.vehicle_main_bluetooth_auth_set_pin, (dialog, which) -> {
                    dialog.dismiss();
                    // The listener is read when the button is tapped, so one set after show still
                    // counts. With none set, the dialog just closes.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
