/*
 * Request body naming the item whose browse count is asked for.
 */
package com.welreria.vehicle.manual.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Request of a video manual's browse count.
 */
public class BrowseNumberRequest extends BaseRequestBean {

    /**
     * Identifies the item; the value is passed as given.
     */
    private String informationId;

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }
}
