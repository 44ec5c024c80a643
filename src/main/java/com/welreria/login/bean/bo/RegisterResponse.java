/*
 * Read-only holder of the registration reply, filled by JSON parsing into private fields named
 * after the reply's snake_case keys. RegisterResponseBean holds the same values in camelCase, with
 * user_id as a String and several Object fields as String.
 */
package com.welreria.login.bean.bo;

/**
 * Payload of user/1.2/registV2.
 */
public class RegisterResponse {

    /**
     * Typed as Object, so any JSON value fits here, whether a string or null.
     */
    private Object nick_name;
    private String mobile;
    private String mv_code;
    private Object acl;
    private String user_name;
    private long user_id;
    private String token;
    private Object args;
    private Object photo_url;
    private boolean has_vehicle;
    private long expiry_time;

    public Object getNick_name() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMv_code() {
        return mv_code;
    }

    public Object getAcl() {
        return acl;
    }

    public String getUser_name() {
        return user_name;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public Object getArgs() {
        return args;
    }

    public Object getPhoto_url() {
        return photo_url;
    }

    public boolean isHas_vehicle() {
        return has_vehicle;
    }

    public long getExpiry_time() {
        return expiry_time;
    }
}
