/*
 * Holds one type string, set only through the constructor and never read back in this class.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class MaintainReasonRequestBean extends BaseRequestBean {

    private String type;

    public MaintainReasonRequestBean(String type) {
        this.type = type;
    }
}
