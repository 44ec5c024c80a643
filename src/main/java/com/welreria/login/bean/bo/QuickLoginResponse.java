/*
 * Models the result of a login step as nested plain fields: two boolean flags and an mv_code
 * string at the top level, and a LoginDataBean holding the account and session values. Nothing is
 * computed; each getter returns exactly what its setter last stored. loginData stays null until
 * setLoginData is called, so callers must check it before reading any nested field.
 */
package com.welreria.login.bean.bo;

import java.util.List;

public class QuickLoginResponse {

    private boolean pass;
    private boolean isDulp;
    private LoginDataBean loginData;
    private String mv_code;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    /**
     * Named isIsDulp rather than isDulp, so JavaBeans-style introspection derives the property
     * name isDulp from it, which matches the field.
     */
    public boolean isIsDulp() {
        return isDulp;
    }

    public void setIsDulp(boolean isDulp) {
        this.isDulp = isDulp;
    }

    public LoginDataBean getLoginData() {
        return loginData;
    }

    public void setLoginData(LoginDataBean loginData) {
        this.loginData = loginData;
    }

    public String getMv_code() {
        return mv_code;
    }

    public void setMv_code(String mv_code) {
        this.mv_code = mv_code;
    }

    /**
     * Static nested class, so it can be created without an outer QuickLoginResponse; field names
     * keep snake_case and the accessors repeat them, as in getUser_id.
     */
    public static class LoginDataBean {

        private String user_name;
        private String mobile;
        private boolean has_vehicle;
        /**
         * acl, auth_code and args are typed Object, so they accept any value shape and callers
         * must check and cast before use.
         */
        private Object acl;
        private Object auth_code;
        private String token;
        private Object args;
        private boolean upload_dt_required;
        private String user_id;
        private String nick_name;
        private String photo_url;
        /**
         * Primitive long, so it reads 0 when never set rather than null.
         */
        private long expiry_time;
        /**
         * The wildcard element type means items can only be read as Object, and nothing but null
         * can be added through this reference.
         */
        private List<?> related_accounts;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isHas_vehicle() {
            return has_vehicle;
        }

        public void setHas_vehicle(boolean has_vehicle) {
            this.has_vehicle = has_vehicle;
        }

        public Object getAcl() {
            return acl;
        }

        public void setAcl(Object acl) {
            this.acl = acl;
        }

        public Object getAuth_code() {
            return auth_code;
        }

        public void setAuth_code(Object auth_code) {
            this.auth_code = auth_code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Object getArgs() {
            return args;
        }

        public void setArgs(Object args) {
            this.args = args;
        }

        public boolean isUpload_dt_required() {
            return upload_dt_required;
        }

        public void setUpload_dt_required(boolean upload_dt_required) {
            this.upload_dt_required = upload_dt_required;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public long getExpiry_time() {
            return expiry_time;
        }

        public void setExpiry_time(long expiry_time) {
            this.expiry_time = expiry_time;
        }

        public List<?> getRelated_accounts() {
            return related_accounts;
        }

        public void setRelated_accounts(List<?> related_accounts) {
            this.related_accounts = related_accounts;
        }
    }
}
