package com.welreria.vehicle.charge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.chargemap.activity.ChargeInputActivity;
import com.welreria.vehicle.chargemap.activity.ChargeSelectGunActivity;

/**
 * Opens public charging from the unified scan page: a scanned pile code opens the gun choice of
 * that pile (mode 1), or the pile-number input opens for typing it (mode 2). The listener hears 1
 * when the page opened and 0 with a reason when it did not.
 */
public class ChargeMapLauncher {

    public static final int MODE_SCANNED_CODE = 1;
    public static final int MODE_MANUAL_INPUT = 2;

    public interface OnLaunchResultListener {
        void onResult(int resultCode, String resultMsg);
    }

    private final Context context;
    private final String payload;
    private final int mode;
    private final OnLaunchResultListener listener;

    public ChargeMapLauncher(Context context, String payload, int mode, OnLaunchResultListener listener) {
        this.context = context;
        this.payload = payload;
        this.mode = mode;
        this.listener = listener;
    }

    public void launch() {
        Intent intent;
        if (mode == MODE_MANUAL_INPUT) {
            intent = new Intent(context, ChargeInputActivity.class);
        } else {
            if (TextUtils.isEmpty(payload) || TextUtils.isEmpty(payload.trim())) {
                notify(0, context.getString(R.string.vehicle_scan_charge_code_invalid));
                return;
            }
            intent = new Intent(context, ChargeSelectGunActivity.class);
            intent.putExtra("key_pile_code", payload.trim());
        }
        try {
            context.startActivity(intent);
            notify(1, null);
        } catch (ActivityNotFoundException e) {
            notify(0, e.getMessage());
        }
    }

    private void notify(int resultCode, String resultMsg) {
        if (listener != null) {
            listener.onResult(resultCode, resultMsg);
        }
    }
}
