/*
 * Request bean with a single package code, made Serializable through BaseRequestBean.
 */
package com.welreria.supervipservice.bean.dto;

public class ServiceQueryRequestBean extends BaseRequestBean {

    private String pkgCode;

    public String getPkgCode() {
        return pkgCode;
    }

    public void setPkgCode(String pkgCode) {
        this.pkgCode = pkgCode;
    }
}
