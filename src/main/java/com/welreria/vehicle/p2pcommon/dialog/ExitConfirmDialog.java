/*
 * Builds a message dialog that the user cannot cancel. It tells the user that leaving the parking
 * is under way, and its OK button runs the given action. The other methods pass show, isShowing
 * and dismiss through to the one dialog built in the constructor.
 */
package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * Shown once the exit was sent to the car: the user confirms, and the action given runs.
 */
public class ExitConfirmDialog {

    private final AlertDialog dialog;

    public ExitConfirmDialog(Context context, Runnable onConfirm) {
        // Because the dialog is not cancelable, Back and outside taps do nothing, so OK is the
        // only way out.
        dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(R.string.vehicle_p2p_hint_exiting_parking)
                .setPositiveButton(R.string.vehicle_p2p_text_ok, (d, which) -> {
                    // With a null action, OK only closes the dialog, since an AlertDialog button
                    // dismisses it after its listener runs.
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
