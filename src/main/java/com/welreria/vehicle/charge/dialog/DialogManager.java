/*
 * Keeps one eager instance whose showDialog builds, shows and returns an AlertDialog from a title,
 * a text and button texts. The other three methods all delegate to showDialog. The confirm-only
 * overload passes a null cancel text, which leaves out the negative button.
 */
package com.welreria.vehicle.charge.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * The confirm dialogs of the charging pages: a title, a text, a confirm and an optional cancel
 * button; each button closes the dialog and then runs its listener.
 */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public AlertDialog showDialog(Activity activity, String title, String content, String confirmText, String cancelText,
                                  View.OnClickListener onConfirm, View.OnClickListener onCancel) {
        // A missing or finishing activity gets no dialog, and the call returns null, so callers
        // must allow for a null result.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null or empty title is skipped, so the dialog shows no title at all.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(content);
        AlertDialog dialog = builder.create();
        // The listener receives the pressed button's view taken from the dialog, so it behaves
        // like any click listener; a null listener leaves the button only closing the dialog.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmText, (d, which) -> {
            if (onConfirm != null) {
                onConfirm.onClick(((AlertDialog) d).getButton(which));
            }
        });
        // With no cancel text there is no negative button, and onCancel is never used; the
        // confirm-only overload relies on this to give a single-button dialog.
        if (!TextUtils.isEmpty(cancelText)) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (d, which) -> {
                if (onCancel != null) {
                    onCancel.onClick(((AlertDialog) d).getButton(which));
                }
            });
        }
        // The dialog is shown before it is returned, so the caller gets a visible dialog it can
        // dismiss or keep.
        dialog.show();
        return dialog;
    }

    /**
     * Same as {@link #showDialog}.
     */
    public AlertDialog show(Activity activity, String title, String content, String confirmText, String cancelText,
                            View.OnClickListener onConfirm, View.OnClickListener onCancel) {
        return showDialog(activity, title, content, confirmText, cancelText, onConfirm, onCancel);
    }

    /**
     * Same as {@link #showDialog}.
     */
    public AlertDialog showConfirmDialog(Activity activity, String title, String content, String confirmText, String cancelText,
                                         View.OnClickListener onConfirm, View.OnClickListener onCancel) {
        return showDialog(activity, title, content, confirmText, cancelText, onConfirm, onCancel);
    }

    /**
     * A dialog with the confirm button only.
     */
    public AlertDialog showConfirmDialog(Activity activity, String title, String content, String confirmText,
                                         View.OnClickListener onConfirm) {
        return showDialog(activity, title, content, confirmText, null, onConfirm, null);
    }
}
