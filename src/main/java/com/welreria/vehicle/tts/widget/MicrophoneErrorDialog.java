/*
 * Dialog telling the user the microphone may not be used, with the app's name filled into the
 * message; cancel only dismisses it.
 */
package com.welreria.vehicle.tts.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.welreria.vehicle.R;

/**
 * The microphone may not be used: the user can open the app's settings to allow it.
 */
public class MicrophoneErrorDialog extends AlertDialog {

    public MicrophoneErrorDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.vehicle_tts_dialog_microphone_denied, AppUtils.getAppName()));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.vehicle_tts_tip_cancel), (dialog, which) -> dismiss());
        setButton(BUTTON_POSITIVE, context.getString(R.string.vehicle_tts_dialog_go_setting), (dialog, which) -> {
            // The dialog is dismissed before leaving for this app's system settings page, so it is
            // not still open on return.
            dismiss();
            PermissionUtils.launchAppDetailsSettings();
        });
    }
}
