/*
 * Single-method callback that hands its implementer one plate string.
 */
package com.welreria.vehicle.main.callback;

public interface SetPlateNumberCallback {
    void onSetPlateNumber(String plate);
}
