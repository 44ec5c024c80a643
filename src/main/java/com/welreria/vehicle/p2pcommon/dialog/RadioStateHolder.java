package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;

import com.welreria.vehicle.p2pcommon.listener.ConfirmCallback;

/**
 * The confirmation question of the auto-parking screen (exit, switch the control mode).
 */
public class RadioStateHolder extends ConfirmDialog {

    public RadioStateHolder(Context context, ConfirmCallback callback) {
        super(context, callback);
    }

    public void showConfirm(String message, String cancelText, String confirmText) {
        show(message, cancelText, confirmText);
    }
}
