package com.welreria.vehicle.module.feature.security;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks before calling the anti-theft service line; on confirmation the view dials it.
 */
public class SecurityCallHelper {

    private final Activity activity;

    private final SecurityView view;

    public SecurityCallHelper(Activity activity, SecurityView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * @param phone       the number shown in the question
     * @param cancelText  the cancel button
     * @param confirmText the call button
     */
    public void showCallDialog(String phone, String cancelText, String confirmText) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(phone)
                .setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(confirmText, (dialog, which) -> {
                    dialog.dismiss();
                    view.callSecurityService();
                })
                .show();
    }
}
