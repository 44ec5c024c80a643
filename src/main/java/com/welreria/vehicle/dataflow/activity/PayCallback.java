package com.welreria.vehicle.dataflow.activity;

import com.welreria.vehicle.core.component.pay.VehicleAliPaySupporter;

/**
 * Outcome of the payment app: the purchase ends either way and the host is told whether it was
 * paid; a failure is also shown.
 */
class PayCallback implements VehicleAliPaySupporter.Callback {

    private final ConfirmOrderActivity activity;

    PayCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void paySuccess() {
        activity.notifyPurchaseFinished(true);
    }

    @Override
    public void payFail(String msg) {
        activity.showToast(msg);
        activity.notifyPurchaseFinished(false);
    }
}
