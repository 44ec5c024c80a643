/*
 * Confirm-or-cancel dialog that maps TTSDialogBuilder's positive and negative taps onto a
 * two-method listener.
 */
package com.welreria.vehicle.tts.widget;

import android.content.Context;

/**
 * A confirm-or-cancel question of the voice list.
 */
public class ConfirmDialogBuilder extends TTSDialogBuilder {

    /**
     * The user's answer; the listener closes the dialog itself.
     */
    public interface ConfirmDialogListener {
        void onConfirm(ConfirmDialogBuilder dialog);

        void onCancel(ConfirmDialogBuilder dialog);
    }

    public ConfirmDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener; the adapter ignores the dialog it receives and passes this
     * builder, so callers get the ConfirmDialogBuilder type without a cast.
     */
    public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
        setListener(new DialogListener() {
            @Override
            public void onPositiveClick(TTSDialogBuilder dialog) {
                listener.onConfirm(ConfirmDialogBuilder.this);
            }

            @Override
            public void onNegativeClick(TTSDialogBuilder dialog) {
                listener.onCancel(ConfirmDialogBuilder.this);
            }
        });
        return this;
    }
}
