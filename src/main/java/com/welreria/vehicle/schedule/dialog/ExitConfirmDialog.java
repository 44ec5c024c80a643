/*
 * An AlertDialog that shows only a title. Cancel closes it, and confirm runs the Runnable given to
 * setOnConfirmListener.
 */
package com.welreria.vehicle.schedule.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * Asks whether to leave the trip screen without saving; confirming runs the listener.
 */
public class ExitConfirmDialog extends AlertDialog {

    private Runnable onConfirmListener;

    public ExitConfirmDialog(Context context) {
        super(context);
        setTitle(R.string.vehicle_schedule_exit_add_schedule_title);
        // Cancel only dismisses; nothing else is told.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.vehicle_schedule_cancel), (dialog, which) -> dismiss());
        // With no listener set, confirm just closes the dialog like cancel.
        setButton(BUTTON_POSITIVE, context.getString(R.string.vehicle_schedule_confirm), (dialog, which) -> {
            if (onConfirmListener != null) {
                onConfirmListener.run();
            }
        });
    }

    public void setOnConfirmListener(Runnable onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
