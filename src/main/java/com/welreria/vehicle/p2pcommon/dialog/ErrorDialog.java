package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * A parking error with one message; its button runs the action given (the exit question).
 */
public class ErrorDialog {

    private final AlertDialog dialog;

    public ErrorDialog(Context context, Runnable onConfirm) {
        dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setPositiveButton(R.string.vehicle_p2p_text_ok, (d, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .create();
    }

    /**
     * Shows the message; a dialog already open just takes the new text.
     */
    public void showMessage(String message) {
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void show(String message) {
        showMessage(message);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
