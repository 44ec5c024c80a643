/*
 * Receives a purchase's outcome: finished with a success flag, cancelled, or order cancelled.
 */
package com.welreria.vehicle.dataflow.callback;

public interface DataFlowBuyCallback {
    void onBuyFinish(boolean isBuySuccess);

    void onCancel();

    void onCancelOrder();
}
