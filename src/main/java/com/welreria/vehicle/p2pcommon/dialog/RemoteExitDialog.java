/*
 * Builds a message dialog that the user cannot cancel. It reports that the car has already left
 * the parking, and its OK button runs the given action. The show, isShowing and dismiss methods
 * work on the single dialog created in the constructor.
 */
package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * The car left the parking by itself: one button that runs the action given (closing the screen).
 */
public class RemoteExitDialog {

    private final AlertDialog dialog;

    public RemoteExitDialog(Context context, Runnable onConfirm) {
        // Back and outside taps are ignored, so the action runs only through the OK button.
        dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(R.string.vehicle_p2p_hint_already_exit_parking)
                .setPositiveButton(R.string.vehicle_p2p_text_ok, (d, which) -> {
                    // A null action leaves OK to just close the dialog.
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
