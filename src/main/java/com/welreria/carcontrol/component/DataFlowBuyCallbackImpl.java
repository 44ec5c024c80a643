/*
 * Opens the order page when a data-flow purchase ends, but only if it succeeded; cancelling the
 * purchase or the order does nothing here.
 */
package com.welreria.carcontrol.component;

import com.welreria.carcontrol.utils.InternalUtils;
import com.welreria.vehicle.dataflow.callback.DataFlowBuyCallback;

public final class DataFlowBuyCallbackImpl implements DataFlowBuyCallback {

    @Override
    public void onBuyFinish(boolean isSuccess) {
        if (isSuccess) {
            InternalUtils.showOrderPage();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onCancelOrder() {

    }
}
