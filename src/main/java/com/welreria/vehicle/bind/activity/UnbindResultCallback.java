package com.welreria.vehicle.bind.activity;

import com.welreria.vehicle.binding.dialog.UnbindFragment;

/**
 * Gives the unbind the phone number and SMS code the user confirmed, and passes its outcome to
 * the screen: on success the remaining-cars facts go along to the result page.
 */
class UnbindResultCallback implements UnbindFragment.UnbindCallback {

    private final VerityPhoneActivity activity;
    private final String mobile;
    private final String code;

    UnbindResultCallback(VerityPhoneActivity activity, String mobile, String code) {
        this.activity = activity;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getVerifyCode() {
        return code;
    }

    @Override
    public void onUnbindSuccess(boolean hasMoreVehicle, String nextSelectVin) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.getIntent().putExtra("KEY_HAS_MORE_VEHICLE", hasMoreVehicle);
        activity.getIntent().putExtra("KEY_NEXT_SELECT_VIN", nextSelectVin);
        activity.onSuccess();
    }

    @Override
    public void onUnbindFail(String message) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.onFailure(message);
    }
}
