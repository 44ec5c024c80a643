package com.welreria.vehicle.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welreria.vehicle.R;

/**
 * Shown when the owner check fails because the car's records do not match the owner (bind error
 * 27007): the user is told to bring the papers to a dealer; OK closes it.
 */
public class BindFailDialog extends Dialog {

    public BindFailDialog(@NonNull Context context) {
        super(context, R.style.vehicle_bind_bindCarDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_bind_dialog_bind_fail);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_bind_fail_ok).setOnClickListener(v -> dismiss());
    }
}
