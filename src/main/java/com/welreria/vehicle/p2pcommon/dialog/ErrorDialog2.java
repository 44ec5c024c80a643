package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * A parking error that ends the parking: a title and a message, and one button that runs the
 * action given (closing the screen).
 */
public class ErrorDialog2 {

    private final Context context;

    private final AlertDialog dialog;

    public ErrorDialog2(Context context, Runnable onConfirm) {
        this.context = context;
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
     * Shows a message without a title.
     */
    public void showMessage(String message) {
        showMessage(null, message);
    }

    public void showMessage(String title, String message) {
        showMessage(title, message, context.getString(R.string.vehicle_p2p_text_ok));
    }

    /**
     * Shows the title and message with the given button text; a dialog already open takes the new
     * texts.
     */
    public void showMessage(String title, String message, String buttonText) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(buttonText);
        }
    }

    public void show(String title, String message) {
        showMessage(title, message);
    }

    /**
     * Shows a message without a title.
     */
    public void show(String message) {
        showMessage(null, message);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
