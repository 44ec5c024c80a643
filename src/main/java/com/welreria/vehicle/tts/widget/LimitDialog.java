/*
 * Single-button limit notice whose title and text come from string resources; its only button just
 * dismisses it.
 */
package com.welreria.vehicle.tts.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * The voice attempts of today are used up.
 */
public class LimitDialog extends AlertDialog {

    public LimitDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.vehicle_tts_dialog_limit_title));
        setMessage(context.getString(R.string.vehicle_tts_dialog_limit_content));
        setButton(BUTTON_POSITIVE, context.getString(R.string.vehicle_tts_dialog_tip_known), (dialog, which) -> dismiss());
    }
}
