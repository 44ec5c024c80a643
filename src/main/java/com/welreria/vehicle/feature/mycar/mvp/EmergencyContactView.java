/*
 * Callbacks the emergency-contact presenter invokes after a save succeeds or fails.
 */
package com.welreria.vehicle.feature.mycar.mvp;

/**
 * The emergency-contact screen.
 */
public interface EmergencyContactView {

    void onContactSaved(String contactName, String contactPhone);

    void onError(int code, String msg);
}
