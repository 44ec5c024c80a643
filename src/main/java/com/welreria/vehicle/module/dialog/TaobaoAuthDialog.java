/*
 * A dialog with a content text, a cancel button and a confirm button, whose views are looked up in
 * onCreate. The confirm listener is read at tap time, so it may be set before or after show.
 */
package com.welreria.vehicle.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welreria.vehicle.R;

/**
 * Asks the user to start the face check of the real-name verification; confirm starts it, cancel
 * closes the dialog. The texts are set after show().
 */
public class TaobaoAuthDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;
    private TextView contentText;
    private TextView confirmText;

    public TaobaoAuthDialog(@NonNull Context context) {
        super(context, R.style.vehicle_bind_bindCarDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_bind_dialog_taobao_auth);
        contentText = findViewById(R.id.tv_auth_content);
        confirmText = findViewById(R.id.tv_auth_confirm);
        findViewById(R.id.tv_auth_cancel).setOnClickListener(v -> dismiss());
        // Dismisses first, then calls the listener if one is set.
        confirmText.setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    /**
     * The text views exist only after onCreate, which runs on the first show; before that, this
     * setter drops its text.
     */
    public void setContentText(String text) {
        if (contentText != null) {
            contentText.setText(text);
        }
    }

    public void setConfirmText(String text) {
        if (confirmText != null) {
            confirmText.setText(text);
        }
    }
}
