/*
 * A loading dialog whose tip may be set before or after its layout exists. setTipText always
 * stores the text, and onCreate applies the stored text once the tip view has been found.
 */
package com.welreria.vehicle.byod.auth.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welreria.vehicle.R;

/**
 * Spinner shown while an authorization is being deleted, with an optional tip under it.
 */
public class AuthLoadingDialog extends Dialog {

    private String tipText;
    private TextView tipView;

    public AuthLoadingDialog(@NonNull Context context) {
        super(context, R.style.vehicle_byod_loading_dialog);
        // Touches outside the dialog do not dismiss the spinner.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_byod_dialog_loading);
        tipView = findViewById(R.id.tv_byod_loading_tip);
        setTipText(tipText);
    }

    public void setTipText(String text) {
        this.tipText = text;
        if (tipView != null) {
            tipView.setText(text);
            // A null or empty tip hides the view instead of leaving a blank line under the
            // spinner.
            tipView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
