/*
 * An AlertDialog with cancel and retry buttons. Retry runs the Runnable given to the constructor.
 */
package com.welreria.vehicle.schedule.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * Some trips could not be uploaded: the user may try again.
 */
public class ReUploadDialog extends AlertDialog {

    public ReUploadDialog(Context context, Runnable onRetry) {
        super(context);
        // Cancel closes the dialog without a retry.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.vehicle_schedule_cancel), (dialog, which) -> dismiss());
        // A null onRetry makes retry close the dialog and nothing more.
        setButton(BUTTON_POSITIVE, context.getString(R.string.vehicle_schedule_retry), (dialog, which) -> {
            if (onRetry != null) {
                onRetry.run();
            }
        });
    }
}
