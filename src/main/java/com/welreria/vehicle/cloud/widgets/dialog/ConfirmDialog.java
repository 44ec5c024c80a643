package com.welreria.vehicle.cloud.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * A question of the cloud drive: a title and a text with cancel and confirm buttons (default
 * texts when none are given); confirming runs the listener with the button. Without a listener it
 * is a notice with one button.
 */
public class ConfirmDialog extends AlertDialog {

    private final View.OnClickListener onConfirm;

    /**
     * A notice with one button.
     */
    public ConfirmDialog(Context context, String title, String content, String buttonText) {
        this(context, null, title, content, null, buttonText);
    }

    /**
     * A question without a title.
     */
    public ConfirmDialog(Context context, View.OnClickListener onConfirm, String content, String cancelText, String confirmText) {
        this(context, onConfirm, null, content, cancelText, confirmText);
    }

    public ConfirmDialog(Context context, View.OnClickListener onConfirm, String title, String content,
                         String cancelText, String confirmText) {
        super(context);
        this.onConfirm = onConfirm;
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setMessage(content);
        if (onConfirm != null) {
            setButton(BUTTON_NEGATIVE, TextUtils.isEmpty(cancelText)
                    ? context.getString(R.string.vehicle_cloud_dialog_operation_cancel) : cancelText, (dialog, which) -> dismiss());
        }
        setButton(BUTTON_POSITIVE, TextUtils.isEmpty(confirmText)
                ? context.getString(R.string.vehicle_cloud_dialog_operation_confirm) : confirmText, (dialog, which) -> {
        });
    }

    @Override
    public void show() {
        super.show();
        Button confirm = getButton(BUTTON_POSITIVE);
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                dismiss();
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }
            });
        }
    }
}
