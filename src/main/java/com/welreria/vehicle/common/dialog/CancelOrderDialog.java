package com.welreria.vehicle.common.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * Asks whether an unpaid order is to be cancelled; the listener is told when the user confirms.
 */
public class CancelOrderDialog {

    /**
     * Told when the user confirmed the cancellation.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    private final Context context;

    private ConfirmListener confirmListener;

    public CancelOrderDialog(Context context) {
        this.context = context;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.vehicle_dataflow_cancel_order_confirm)
                .setNegativeButton(R.string.vehicle_dataflow_cancel_order_keep, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.vehicle_dataflow_cancel_order, (dialog, which) -> {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                })
                .show();
    }
}
