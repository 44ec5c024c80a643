/*
 * Carries two string parameters, bussType and type, on top of what BaseRequestBean supplies; both
 * stay null until their setters are called.
 */
package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

public class AllBranchCityRequestBean extends BaseRequestBean {

    private String bussType;
    private String type;

    public String getBussType() {
        return bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
