/*
 * An AlertDialog with a fixed question and two buttons. Cancel and confirm forward to onCancel and
 * onConfirm of the listener set through setListener.
 */
package com.welreria.vehicle.schedule.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * Asks whether the calendar trips without a place are to be left out of the upload.
 */
public class ConfirmDialog extends AlertDialog {

    /**
     * The user's answer.
     */
    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * While no listener is set, either button only closes the dialog.
     */
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.vehicle_schedule_ignore_incomplete_confirm));
        // As with any AlertDialog button, the dialog dismisses itself after the listener runs, so
        // the listener does not need to close it.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.vehicle_schedule_cancel), (dialog, which) -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        // The listener is read when the button is tapped, so one set after construction still
        // takes effect.
        setButton(BUTTON_POSITIVE, context.getString(R.string.vehicle_schedule_confirm), (dialog, which) -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}
