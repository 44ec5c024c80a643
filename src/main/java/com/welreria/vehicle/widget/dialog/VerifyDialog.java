package com.welreria.vehicle.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.welreria.vehicle.R;

/**
 * Asks for the car's 6-digit PIN; as soon as six digits are in, they go to the listener. The
 * dialog stays open until the caller dismisses it, so a wrong PIN can be cleared and typed again.
 */
public class VerifyDialog extends Dialog {

    public interface OnInputCompleteListener {
        void onInputComplete(DialogInterface dialog, String code);
    }

    private static final int CODE_LENGTH = 6;

    private final OnInputCompleteListener listener;
    private EditText codeInput;

    private VerifyDialog(@NonNull Context context, OnInputCompleteListener listener) {
        super(context, R.style.vehicle_bind_bindCarDialog);
        this.listener = listener;
    }

    /**
     * Builds and shows the dialog.
     *
     * @param cancelListener told when the user closes the dialog; may be null
     */
    public static VerifyDialog create(Context context, OnInputCompleteListener listener, DialogInterface.OnCancelListener cancelListener) {
        VerifyDialog dialog = new VerifyDialog(context, listener);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_bind_dialog_verify);
        setCanceledOnTouchOutside(false);
        codeInput = findViewById(R.id.et_verify_code);
        findViewById(R.id.iv_verify_close).setOnClickListener(v -> cancel());
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onInputComplete(VerifyDialog.this, s.toString());
                }
            }
        });
    }

    public void clearInput() {
        if (codeInput != null) {
            codeInput.setText("");
        }
    }
}
