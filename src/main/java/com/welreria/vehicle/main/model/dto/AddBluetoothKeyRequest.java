/*
 * Holds the extra fields of an add-key request on top of BaseBluetoothKeyRequest: an auth code and
 * auth type, a key start and end time, a key privilege and a mobile number. All six are kept as
 * plain strings. Nothing here parses them, validates them or checks that the start comes before
 * the end. A field that is never set stays null.
 */
package com.welreria.vehicle.main.model.dto;

public class AddBluetoothKeyRequest extends BaseBluetoothKeyRequest {

    private String auth_code;
    private String auth_type;
    private String key_end_time;
    private String key_privilege;
    private String key_start_time;
    private String mobile;

    public String getAuth_code() {
        return auth_code;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public String getKey_end_time() {
        return key_end_time;
    }

    public String getKey_privilege() {
        return key_privilege;
    }

    public String getKey_start_time() {
        return key_start_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public void setKey_end_time(String key_end_time) {
        this.key_end_time = key_end_time;
    }

    public void setKey_privilege(String key_privilege) {
        this.key_privilege = key_privilege;
    }

    public void setKey_start_time(String key_start_time) {
        this.key_start_time = key_start_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
