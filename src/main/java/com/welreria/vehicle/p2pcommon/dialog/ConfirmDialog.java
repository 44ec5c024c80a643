/*
 * Wraps an AlertDialog that is rebuilt on each show with a new message and button texts. It cannot
 * be cancelled with back or by tapping outside. Each button forwards to the callback, if there is
 * one, and AlertDialog then closes itself.
 */
package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.p2pcommon.listener.ConfirmCallback;

/**
 * A question with a cancel and a confirm button, answered through the callback.
 */
public class ConfirmDialog {

    private final Context context;

    private final ConfirmCallback callback;

    /**
     * Null until the first show.
     */
    private AlertDialog dialog;

    public ConfirmDialog(Context context, ConfirmCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Shows the message with the two button texts; a question already open is replaced.
     */
    public void show(String message, String cancelText, String confirmText) {
        // Closes an earlier question still on screen before building the new one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message)
                .setNegativeButton(cancelText, (d, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .setPositiveButton(confirmText, (d, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * False before the first show.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing before the first show.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
