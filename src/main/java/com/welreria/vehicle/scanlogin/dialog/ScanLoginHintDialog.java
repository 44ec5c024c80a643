/*
 * A dialog fragment that inflates the tips layout and closes itself when its "known" button is
 * tapped. isShowing reports whether its dialog currently exists and is visible.
 */
package com.welreria.vehicle.scanlogin.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;

/**
 * Tips of the log-in-on-the-car-screen scan: where the car shows its QR code.
 */
public class ScanLoginHintDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vehicle_scan_login_dialog_hint, container, false);
        // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
        // state, where plain dismiss would throw.
        view.findViewById(R.id.tv_hint_known).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismissAllowingStateLoss();
        });
        return view;
    }

    public boolean isShowing() {
        // This returns false before the dialog is created and after it is torn down.
        return getDialog() != null && getDialog().isShowing();
    }
}
