package com.welreria.vehicle.bind.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.welreria.vehicle.widget.dialog.ApproachDialog;

/**
 * The customer-service tip of the bind scan: "call" opens the dialer with the hotline, "I know"
 * closes the tip; either way scanning goes on and a later tip may be shown again.
 */
class CallServiceClickListener implements ApproachDialog.OnButtonClickListener {

    private final BindVehicleScanActivity activity;
    private final String serviceNumber;

    CallServiceClickListener(BindVehicleScanActivity activity, String serviceNumber) {
        this.activity = activity;
        this.serviceNumber = serviceNumber;
    }

    @Override
    public void onConfirm(ApproachDialog dialog) {
        close(dialog);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceNumber));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showToast(serviceNumber);
        }
    }

    @Override
    public void onCancel(ApproachDialog dialog) {
        close(dialog);
    }

    private void close(ApproachDialog dialog) {
        dialog.dismiss();
        activity.callServiceDialog = null;
        activity.scheduleRestartPreview();
    }
}
