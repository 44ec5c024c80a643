/*
 * Pairs an mv_code with a new password string; both stay null until set, and nothing here checks
 * or encodes them.
 */
package com.welreria.login.bean.dto;

public class RetrievePwdRequest {
    private String mv_code;

    private String password;

    public String getMv_code() {
        return mv_code;
    }

    public void setMv_code(String mv_code) {
        this.mv_code = mv_code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
