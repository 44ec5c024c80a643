/*
 * Holds idpid, mobile and name, set only at construction, since the class declares no setters or
 * getters.
 */
package com.welreria.supervipservice.bean.dto;

public class SbRequestBean {
    private String idpid;
    private String mobile;
    private String name;

    public SbRequestBean(String idpid, String mobile, String name) {
        this.idpid = idpid;
        this.mobile = mobile;
        this.name = name;
    }
}
