/*
 * Listener of the microphone guide dialog of WelcomeVoiceActivity: both answers close it through
 * the activity, and confirming then opens this app's system settings page.
 */
package com.welreria.vehicle.voice.ui;

import com.blankj.utilcode.util.PermissionUtils;
import com.welreria.vehicle.widget.dialog.ApproachDialog;

/**
 * The microphone guide: confirming opens the app's settings to allow the microphone.
 */
class PermissionDialogListener implements ApproachDialog.ApproachDialogListener {

    private final WelcomeVoiceActivity activity;

    PermissionDialogListener(WelcomeVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ApproachDialog dialog) {
        // Dismissed first so the guide is gone when the user returns from settings.
        WelcomeVoiceActivity.dismissPermissionDialog(activity);
        PermissionUtils.launchAppDetailsSettings();
    }

    @Override
    public void onCancel(ApproachDialog dialog) {
        WelcomeVoiceActivity.dismissPermissionDialog(activity);
    }
}
