/*
 * Bound to the exchange reply by field name, so the snake_case field names are the JSON keys and
 * cannot be renamed without breaking parsing. The getters present them in camelCase. auth_code,
 * acl and args are typed Object because this class fixes no shape for them.
 */
package com.welreria.switcher.bean.bo;

/**
 * The user's session in the target brand after a token exchange (the backend's user object, whose
 * fields are snake_case as in the login replies).
 */
public class ChangeTokenResponse {

    private Object auth_code;
    private String nick_name;
    private String mobile;
    private Object acl;
    private String user_name;
    private boolean upload_dt_required;
    private String token;
    private Object args;
    private String photo_url;
    private String user_id;
    private boolean has_vehicle;
    /**
     * Any value missing from the reply reads as its default: 0 for expiry_time, false for the two
     * booleans and null for the rest.
     */
    private long expiry_time;

    public Object getAuthCode() {
        return auth_code;
    }

    public String getNickName() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public Object getAcl() {
        return acl;
    }

    public String getUserName() {
        return user_name;
    }

    public boolean isUploadDtRequired() {
        return upload_dt_required;
    }

    public String getToken() {
        return token;
    }

    public Object getArgs() {
        return args;
    }

    public String getPhotoUrl() {
        return photo_url;
    }

    public String getUserId() {
        return user_id;
    }

    public boolean isHasVehicle() {
        return has_vehicle;
    }

    public long getExpiryTime() {
        return expiry_time;
    }
}
