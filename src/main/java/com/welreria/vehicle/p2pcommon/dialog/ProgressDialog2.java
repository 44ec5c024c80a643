package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * The car is parking by itself: a spinner until the next state; cancelling it tells the listener.
 */
public class ProgressDialog2 {

    /**
     * Told when the user cancels the dialog.
     */
    public interface ProgressDialogListener {
        void onCancel();
    }

    private final AlertDialog dialog;

    private ProgressDialogListener listener;

    public ProgressDialog2(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.vehicle_p2p_hint_parking_in_progress)
                .setView(new ProgressBar(context))
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    public void setListener(ProgressDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
