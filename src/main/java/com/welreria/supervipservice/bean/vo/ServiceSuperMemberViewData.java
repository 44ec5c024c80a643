/*
 * Write-only as shown, with no getters. The setters take the fields of
 * ServiceSuperMemberResponseBean and its content, plus blSuperMember for the membership decision.
 */
package com.welreria.supervipservice.bean.vo;

/**
 * Super-member status as the service tab shows it.
 */
public class ServiceSuperMemberViewData {

    /**
     * Holds the result of the rtnCode check, so a reader need not know that 200 means a member.
     * rtnCode itself is still kept alongside it.
     */
    private boolean blSuperMember;
    private int rtnCode;
    private String insuranceNo;
    private String vipType;
    private String insuranceType;
    private String validBegin;
    private String validEnd;

    public void setBlSuperMember(boolean blSuperMember) {
        this.blSuperMember = blSuperMember;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }
}
