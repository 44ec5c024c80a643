package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * A hint with one button that runs the action given (usually closing the screen). Setting the
 * message shows it.
 */
public class HintDialog {

    private final AlertDialog dialog;

    public HintDialog(Context context, Runnable onConfirm) {
        dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setPositiveButton(R.string.vehicle_p2p_text_ok, (d, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .create();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * Shows the dialog with the message.
     */
    public void setMessage(String message) {
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showContent(String message) {
        setMessage(message);
    }

    public void show(String message) {
        setMessage(message);
    }
}
