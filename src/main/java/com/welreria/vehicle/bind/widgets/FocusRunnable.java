package com.welreria.vehicle.bind.widgets;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Gives the code input the focus and opens the soft keyboard on it.
 */
class FocusRunnable implements Runnable {

    private final VerificationCodeView codeView;

    FocusRunnable(VerificationCodeView codeView) {
        this.codeView = codeView;
    }

    @Override
    public void run() {
        codeView.codeInput.setFocusable(true);
        codeView.codeInput.setFocusableInTouchMode(true);
        codeView.codeInput.requestFocus();
        KeyboardUtils.showSoftInput(codeView.codeInput);
    }
}
