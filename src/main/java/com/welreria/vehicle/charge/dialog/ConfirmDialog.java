/*
 * Binds its layout in onCreate, so the message and the two buttons are wired only when the dialog
 * is first shown. Cancel only dismisses, while confirm dismisses and then calls the listener.
 */
package com.welreria.vehicle.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welreria.vehicle.R;

/**
 * Asks the user to confirm: the message with cancel and confirm; confirm runs the listener and
 * closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    private final String message;
    private final View.OnClickListener onConfirm;

    public ConfirmDialog(Context context, String message, View.OnClickListener onConfirm) {
        super(context);
        this.message = message;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_charge_dialog_confirm);
        ((TextView) findViewById(R.id.tv_charge_confirm_message)).setText(message);
        findViewById(R.id.tv_charge_confirm_cancel).setOnClickListener(v -> dismiss());
        // dismiss runs before the listener, so the listener is called with this dialog already
        // dismissed, and it may open another dialog or finish the activity. A null listener makes
        // confirm behave like cancel.
        findViewById(R.id.tv_charge_confirm_ok).setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.onClick(v);
            }
        });
    }
}
