/*
 * Reports whether buying is possible, with the package count as a String.
 */
package com.welreria.vehicle.dataflow.callback;

public interface DetectCanBuyFlowCallback {
    void onResult(boolean isCanBuy,String flowPackageCount);
}
