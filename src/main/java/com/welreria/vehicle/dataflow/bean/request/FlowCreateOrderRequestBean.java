/*
 * Holds the four string fields of a create-order request on top of BaseRequestBean. They are set
 * together through the constructor and can be changed later through setters.
 */
package com.welreria.vehicle.dataflow.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class FlowCreateOrderRequestBean extends BaseRequestBean {

    private String gsId;
    private String gversion;
    private String quantity;
    private String vin;

    /**
     * Arguments arrive in the order vin, gsId, quantity, gversion, which differs from the field
     * order. All four are Strings, so swapped arguments still compile and are sent under the wrong
     * field.
     */
    public FlowCreateOrderRequestBean(String vin, String gsId, String quantity, String gversion) {
        this.vin = vin;
        this.gsId = gsId;
        this.quantity = quantity;
        this.gversion = gversion;
    }

    public String getGsId() {
        return gsId;
    }

    public void setGsId(String gsId) {
        this.gsId = gsId;
    }

    public String getGversion() {
        return gversion;
    }

    public void setGversion(String gversion) {
        this.gversion = gversion;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
