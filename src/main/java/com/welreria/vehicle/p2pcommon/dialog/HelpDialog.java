package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The parking disclaimer of the auto-parking screen.
 */
public class HelpDialog extends ParkHelpDialog {

    public HelpDialog(Context context) {
        super(context);
    }

    public AlertDialog build() {
        return create();
    }
}
