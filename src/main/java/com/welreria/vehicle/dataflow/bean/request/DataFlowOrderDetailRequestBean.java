/*
 * Request body for the order-detail post. OrderDetailActivity.loadOrderDetail sets only vin and
 * uoId, so portal_id and uni_order_id stay null for that call.
 */
package com.welreria.vehicle.dataflow.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class DataFlowOrderDetailRequestBean extends BaseRequestBean {
    private String portal_id;
    private String uni_order_id;
    private String uoId;

    public String getPortal_id() {
        return portal_id;
    }

    public String getUni_order_id() {
        return uni_order_id;
    }

    public String getUoId() {
        return uoId;
    }

    public String getVin() {
        return vin;
    }

    public void setPortal_id(String portal_id) {
        this.portal_id = portal_id;
    }

    public void setUni_order_id(String uni_order_id) {
        this.uni_order_id = uni_order_id;
    }

    public void setUoId(String uoId) {
        this.uoId = uoId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Declared after the accessors, but getVin and setVin use it like the other fields.
     */
    private String vin;
}
