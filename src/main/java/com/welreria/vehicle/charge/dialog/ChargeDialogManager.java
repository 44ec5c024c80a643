package com.welreria.vehicle.charge.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.welreria.vehicle.R;

/**
 * The notice dialogs of the charging flow (terms to agree to before charging).
 */
public final class ChargeDialogManager {

    private static final ChargeDialogManager INSTANCE = new ChargeDialogManager();

    private ChargeDialogManager() {
    }

    public static ChargeDialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the notice; confirm (the default text when none is given) runs onConfirm, and a
     * cancelable notice has a cancel button that runs onCancel.
     */
    public AlertDialog showDialog(Activity activity, String title, String content, String confirmText,
                                  View.OnClickListener onConfirm, boolean cancelable, View.OnClickListener onCancel) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(content).create();
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                TextUtils.isEmpty(confirmText) ? activity.getString(R.string.vehicle_chargemap_agree) : confirmText,
                (d, which) -> {
                    if (onConfirm != null) {
                        onConfirm.onClick(((AlertDialog) d).getButton(which));
                    }
                });
        if (cancelable) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.vehicle_chargemap_cancel),
                    (d, which) -> {
                        if (onCancel != null) {
                            onCancel.onClick(((AlertDialog) d).getButton(which));
                        }
                    });
        }
        dialog.show();
        return dialog;
    }
}
