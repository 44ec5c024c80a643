package com.welreria.vehicle.byod.auth.ui.view;

import android.content.Context;

import com.welreria.vehicle.R;
import com.welreria.vehicle.widget.dialog.ApproachDialog;

/**
 * The server's reason why an authorization could not be changed, with one "I know" button.
 */
public final class AuthTipDialog {

    private AuthTipDialog() {
    }

    public static void show(Context context, String message) {
        new ApproachDialog(context)
                .setSingleButton(true)
                .setTitleText(context.getString(R.string.vehicle_byod_auth_tip_title))
                .setContentText(message)
                .setConfirmText(context.getString(R.string.vehicle_byod_auth_known_common))
                .show();
    }
}
