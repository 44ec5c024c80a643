package com.welreria.vehicle.tts.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * The question dialog of the voice clone screens: a title, a text and one or two buttons whose
 * taps go to the listener (which closes the dialog itself).
 */
public class TTSDialogBuilder extends AlertDialog {

    /**
     * Taps on the buttons. A screen implements either the ...Click pair or the short pair; a
     * button not handled just closes the dialog.
     */
    public interface DialogListener {

        default void onPositiveClick(TTSDialogBuilder dialog) {
            onPositive(dialog);
        }

        default void onNegativeClick(TTSDialogBuilder dialog) {
            onNegative(dialog);
        }

        default void onPositive(TTSDialogBuilder dialog) {
            dialog.dismiss();
        }

        default void onNegative(TTSDialogBuilder dialog) {
            dialog.dismiss();
        }
    }

    private DialogListener listener;

    private boolean singleButton;

    private String positiveText;

    private String negativeText;

    public TTSDialogBuilder(Context context) {
        super(context);
        positiveText = context.getString(R.string.vehicle_tts_tip_confirm);
        negativeText = context.getString(R.string.vehicle_tts_tip_cancel);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public TTSDialogBuilder setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public TTSDialogBuilder title(String title) {
        super.setTitle(title);
        return this;
    }

    public TTSDialogBuilder setTitle(String title) {
        return title(title);
    }

    public TTSDialogBuilder content(String content) {
        super.setMessage(content);
        return this;
    }

    public TTSDialogBuilder setContent(String content) {
        return content(content);
    }

    /**
     * Only the confirm button is shown.
     */
    public TTSDialogBuilder singleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public TTSDialogBuilder confirmText(String text) {
        positiveText = text;
        return this;
    }

    public TTSDialogBuilder setPositiveText(String text) {
        return confirmText(text);
    }

    public TTSDialogBuilder cancelText(String text) {
        negativeText = text;
        return this;
    }

    public TTSDialogBuilder setNegativeText(String text) {
        return cancelText(text);
    }

    /**
     * Whether Back and a tap outside close the dialog.
     */
    public TTSDialogBuilder cancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        setButton(BUTTON_POSITIVE, positiveText, (dialog, which) -> {
            if (listener == null) {
                dismiss();
            } else {
                listener.onPositiveClick(this);
            }
        });
        if (!singleButton) {
            setButton(BUTTON_NEGATIVE, negativeText, (dialog, which) -> {
                if (listener == null) {
                    dismiss();
                } else {
                    listener.onNegativeClick(this);
                }
            });
        }
        super.show();
    }
}
