/*
 * Single-method callback interface delivering one boolean, hasBind, to its implementer.
 */
package com.welreria.vehicle.main.callback;

public interface CheckHasBindVehicleCallback {
    void hasBindVehicle(boolean hasBind);
}
