/*
 * Request body carrying a vin, order number and card type, filled by the constructor and
 * changeable through setters.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class CheckRealAuthReq extends BaseRequestBean {
    private String order_no;
    private String vin;
    private int card_type;

    /**
     * The constructor takes vin first, then order_no, unlike the field order. Both are Strings, so
     * swapped arguments still compile.
     */
    public CheckRealAuthReq(String vin, String order_no, int card_type) {
        this.order_no = order_no;
        this.vin = vin;
        this.card_type = card_type;
    }

    public int getCard_type() {
        return this.card_type;
    }

    public String getOrder_no() {
        return this.order_no;
    }

    public String getVin() {
        return this.vin;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
