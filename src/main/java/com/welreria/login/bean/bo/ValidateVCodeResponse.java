/*
 * Carries one mv_code string, null until setMv_code stores one.
 */
package com.welreria.login.bean.bo;

public class ValidateVCodeResponse {

    private String mv_code;

    public String getMv_code() {
        return mv_code;
    }

    public void setMv_code(String mv_code) {
        this.mv_code = mv_code;
    }
}
