/*
 * Keeps its texts and listeners in fields that are set before the dialog is shown. onCreateDialog
 * builds a plain AlertDialog from them. Once the dialog's buttons exist, onStart replaces their
 * handlers with its own, and each handler runs the given listener and then dismisses the dialog.
 */
package com.welreria.vehicle.manualkit.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A question of the manual screen (delete the selected manuals, retry a failed download) with a
 * cancel and a confirm button; either button closes it after its listener ran.
 */
public class ManualDeleteDialog extends DialogFragment {

    /**
     * -1 leaves the window's gravity as the platform sets it.
     */
    private int gravity = -1;
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        if (message != null) {
            builder.setMessage(message);
        }
        if (negativeText != null) {
            // The button appears even with a null listener; its real handler is attached in
            // onStart.
            builder.setNegativeButton(negativeText, null);
        }
        // A button whose text is null is not added.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, null);
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, which creates the buttons that getButton returns below.
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null && gravity != -1) {
            window.setGravity(gravity);
        }
        // Setting the handler on the button itself replaces the dialog's own click handling, so
        // the dismiss in bind is the only one.
        bind(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeListener);
        bind(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveListener);
    }

    private void bind(Button button, View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // Dismissing with state loss allowed keeps a click that lands after the state is saved
            // from throwing.
            dismissAllowingStateLoss();
        });
    }
}
