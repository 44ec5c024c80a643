package com.welreria.vehicle.bind.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the typed code onto the code view's dots (a typed digit fills its dot) and, once all
 * digits are in, reports the code to the listener.
 */
class VerificationTextWatcher implements TextWatcher {

    private final VerificationCodeView codeView;

    VerificationTextWatcher(VerificationCodeView codeView) {
        this.codeView = codeView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.length() > codeView.codeLength) {
            // Extra digits are cut off; setText calls this watcher again with the shortened code.
            s.delete(codeView.codeLength, text.length());
            return;
        }
        for (int i = 0; i < codeView.codeViews.length; i++) {
            codeView.codeViews[i].setSelected(i < text.length());
        }
        codeView.code = text;
        if (text.length() == codeView.codeLength && codeView.listener != null) {
            codeView.listener.onCodeChanged(text);
        }
    }
}
