package com.welreria.vehicle.byod.auth.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Spinner shown while a change of an authorization is saved, with a text under it.
 */
public class LoadingDialog extends AuthLoadingDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public void setLoadingText(String text) {
        setTipText(text);
    }
}
