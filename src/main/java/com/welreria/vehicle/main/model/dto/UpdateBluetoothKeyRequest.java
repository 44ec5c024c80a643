/*
 * Request data extending BaseBluetoothKeyRequest with a key_reference plus a start time, end time
 * and privilege. All four are unvalidated strings that stay null until set.
 */
package com.welreria.vehicle.main.model.dto;

public class UpdateBluetoothKeyRequest extends BaseBluetoothKeyRequest {

    private String key_end_time;
    private String key_privilege;
    /**
     * Same string field as in the delete and toggle requests.
     */
    private String key_reference;
    private String key_start_time;

    public String getKey_end_time() {
        return key_end_time;
    }

    public String getKey_privilege() {
        return key_privilege;
    }

    public String getKey_reference() {
        return key_reference;
    }

    public String getKey_start_time() {
        return key_start_time;
    }

    public void setKey_end_time(String key_end_time) {
        this.key_end_time = key_end_time;
    }

    public void setKey_privilege(String key_privilege) {
        this.key_privilege = key_privilege;
    }

    public void setKey_reference(String key_reference) {
        this.key_reference = key_reference;
    }

    public void setKey_start_time(String key_start_time) {
        this.key_start_time = key_start_time;
    }
}
