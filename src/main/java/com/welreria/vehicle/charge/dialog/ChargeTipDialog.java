/*
 * Builds a plain AlertDialog with a fixed message and confirm and cancel buttons. Each button
 * calls the matching method of the one registered listener.
 */
package com.welreria.vehicle.charge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welreria.vehicle.R;

/**
 * Asks before leaving the charging page while the charge is still starting or stopping.
 */
public class ChargeTipDialog extends AlertDialog {

    public interface OnDialogClickListener {

        void onConfirm();

        void onCancel();
    }

    private OnDialogClickListener listener;

    public ChargeTipDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.vehicle_chargemap_charge_tip_message));
        // Both handlers look up the listener only when pressed, so a listener set after
        // construction still receives the click; without one, pressing just closes the dialog.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.vehicle_chargemap_confirm), (d, which) -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.vehicle_chargemap_cancel), (d, which) -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
}
