/*
 * Wraps an AlertDialog with a message and cancel and retry buttons; the message and listener are
 * stored first and read when show builds the dialog or a button is tapped. setOnConfirmListener
 * replaces any listener set with setListener, and the reverse.
 */
package com.welreria.vehicle.module.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * Asks whether to try again after a failure. The listener hears the two buttons; pages name them
 * cancel/retry or negative/positive, so each pair has a default that does nothing.
 */
public class RetryDialog {

    public interface RetryDialogListener {

        default void onCancel(RetryDialog dialog) {
        }

        default void onRetry(RetryDialog dialog) {
        }

        default void onNegativeClick(RetryDialog dialog) {
        }

        default void onPositiveClick(RetryDialog dialog) {
        }
    }

    /**
     * Hears only the retry (positive) button.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final Activity activity;

    private CharSequence message;

    private RetryDialogListener listener;

    private AlertDialog dialog;

    public RetryDialog(Activity activity) {
        this.activity = activity;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setContent(CharSequence content) {
        setMessage(content);
    }

    public void setListener(RetryDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Retrying calls the listener; cancelling only closes the dialog.
     */
    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        // A null confirm listener clears the listener, so cancel falls back to dismiss and retry
        // calls nothing.
        this.listener = confirmListener == null ? null : new RetryDialogListener() {
            @Override
            public void onRetry(RetryDialog dialog) {
                confirmListener.onConfirm();
            }

            @Override
            public void onCancel(RetryDialog dialog) {
                dialog.dismiss();
            }
        };
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        // Each call builds a new dialog and replaces the reference used by isShowing and dismiss.
        // Back and outside taps cannot cancel it, leaving the buttons and dismiss to close it.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.vehicle_main_cancel_tip, (d, which) -> {
                    // With a listener both hooks of the pair run, onCancel before onNegativeClick,
                    // so a page implementing either name is heard.
                    if (listener != null) {
                        listener.onCancel(this);
                        listener.onNegativeClick(this);
                    } else {
                        dismiss();
                    }
                })
                .setPositiveButton(R.string.vehicle_main_retry_tip, (d, which) -> {
                    if (listener != null) {
                        // Likewise onRetry runs before onPositiveClick.
                        listener.onRetry(this);
                        listener.onPositiveClick(this);
                    }
                })
                .show();
    }

    /**
     * Does nothing before the first show or once the dialog is closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
