/*
 * Adds only a key_reference string to BaseBluetoothKeyRequest; the class carries no on/off flag of
 * its own.
 */
package com.welreria.vehicle.main.model.dto;

public class ToggleEnableBluetoothKeyRequest extends BaseBluetoothKeyRequest {

    private String key_reference;

    public String getKey_reference() {
        return key_reference;
    }


    public void setKey_reference(String key_reference) {
        this.key_reference = key_reference;
    }

}
