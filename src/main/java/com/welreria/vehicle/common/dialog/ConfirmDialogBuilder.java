package com.welreria.vehicle.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a confirm and a cancel button; the listener gets the button pressed
 * (BUTTON_POSITIVE or BUTTON_NEGATIVE) and closes the dialog.
 */
public class ConfirmDialogBuilder extends AlertDialog {

    private final DialogInterface.OnClickListener listener;

    public ConfirmDialogBuilder(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public ConfirmDialogBuilder setPositiveText(String text) {
        setButton(BUTTON_POSITIVE, text, listener);
        return this;
    }

    public ConfirmDialogBuilder setNegativeText(String text) {
        setButton(BUTTON_NEGATIVE, text, listener);
        return this;
    }
}
