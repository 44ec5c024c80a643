/*
 * Abstract presenter bound to an EmergencyContactView. Subclasses decide how saveEmergencyContact
 * sends the VIN, name and phone and reports back.
 */
package com.welreria.vehicle.feature.mycar.mvp;

import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Saves the car's emergency contact.
 */
public abstract class EmergencyContactPresenter extends BasePresenter2<EmergencyContactView> {

    public EmergencyContactPresenter(EmergencyContactView view) {
        super(view);
    }

    public abstract void saveEmergencyContact(String vin, String name, String phone);
}
