package com.welreria.vehicle.p2pcommon.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * The parking disclaimer and help: what the driver must watch while the car parks by phone.
 */
public class ParkHelpDialog {

    private final Context context;

    public ParkHelpDialog(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.vehicle_p2p_text_title_route_help)
                .setMessage(R.string.vehicle_p2p_hint_park_help)
                .setPositiveButton(R.string.vehicle_p2p_text_ok, (d, which) -> d.dismiss())
                .create();
    }
}
