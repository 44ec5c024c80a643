package com.welreria.vehicle.dataflow.activity;

import com.welreria.vehicle.common.dialog.CancelOrderDialog;

/**
 * The user confirmed cancelling the order shown on the order-detail page.
 */
class ConfirmCancelListener implements CancelOrderDialog.ConfirmListener {

    private final OrderDetailActivity activity;

    ConfirmCancelListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        OrderDetailActivity.cancelOrder(activity);
    }
}
