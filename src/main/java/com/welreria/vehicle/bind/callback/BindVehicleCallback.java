/*
 * Declares three no-argument outcomes of a binding flow: success, cancellation, interruption.
 */
package com.welreria.vehicle.bind.callback;

public interface BindVehicleCallback {

    void onBindSuccess();

    void onBindCancel();

    void onBindInterrupt();

}
