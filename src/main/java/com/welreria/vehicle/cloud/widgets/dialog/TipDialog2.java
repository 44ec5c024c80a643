/*
 * Builds an AlertDialog with the given message and a single positive button, labeled from a string
 * resource, that only closes the dialog.
 */
package com.welreria.vehicle.cloud.widgets.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * A short notice with one button (e.g. files recovered).
 */
public class TipDialog2 extends AlertDialog {

    public TipDialog2(Context context, String message) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(R.string.vehicle_cloud_dialog_operation_known), (dialog, which) -> dismiss());
    }
}
