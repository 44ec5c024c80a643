/*
 * Holds the reply to binding an exclusive sales consultant. The dealer and consultant details are
 * only read, through getters, while status and msg are set from outside, copied from the sale
 * reply that wraps this one. Nothing here checks or converts a value.
 */
package com.welreria.serviceshop.bean.bo;

/**
 * Reply of binding the exclusive sales consultant; status and msg are copied from the sale reply around it.
 */
public class ServiceSaleBindResponseBean {

    /**
     * Written only through setStatus; it reads 0 until that is called.
     */
    private int status;
    private String msg;
    private String dealerCode;
    /**
     * Read as it came in the reply; nothing in the class fills it.
     */
    private String dealerMark;
    private String saId;
    private String saName;
    private String saImg;
    private String saMobile;
    private String saGender;
    private String saPosition;
    private String saWorkingYears;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDealerMark() {
        return dealerMark;
    }

    public String getSaId() {
        return saId;
    }

    public String getSaName() {
        return saName;
    }

    public String getSaImg() {
        return saImg;
    }

    public String getSaMobile() {
        return saMobile;
    }

    public String getSaGender() {
        return saGender;
    }

    public String getSaPosition() {
        return saPosition;
    }

    public String getSaWorkingYears() {
        return saWorkingYears;
    }
}
