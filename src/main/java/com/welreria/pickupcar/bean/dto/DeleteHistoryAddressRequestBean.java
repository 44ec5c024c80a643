package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

/**
 * Body of deleteHistoryAddress: the id of the saved address.
 */
public class DeleteHistoryAddressRequestBean extends BaseRequestBean {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
