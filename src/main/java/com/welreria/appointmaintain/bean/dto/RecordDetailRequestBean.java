/*
 * Carries one id, fixed by the constructor, with no setter or getter for it.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class RecordDetailRequestBean extends BaseRequestBean {

    private String id;

    public RecordDetailRequestBean(String id) {
        this.id = id;
    }
}
