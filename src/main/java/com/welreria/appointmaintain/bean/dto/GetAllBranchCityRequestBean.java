/*
 * Adds two write-only strings, bussType and type, to BaseRequestBean; each stays null until its
 * setter runs.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class GetAllBranchCityRequestBean extends BaseRequestBean {

    private String bussType;
    private String type;

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
