/*
 * Holds the insurance user token, the order number and the user number, plus a success flag and an
 * error message. The no-arg constructor leaves all three values null. Neither constructor sets
 * success, so it stays false until setSuccess(true) is called. userNo has no getter.
 */
package com.welreria.order.bean.vo;

/**
 * 车险订单跳转所需数据：用户 token 与保险订单号；失败时 success 为 false，errorMsg 为提示
 */
public class CarInsuranceViewData {

    private String mInsuranceUserToken;
    private String orderNo;
    private String userNo;
    private boolean success;
    private String errorMsg;

    public CarInsuranceViewData() {
    }

    /**
     * Sets the three values only, and success and errorMsg keep their defaults of false and null.
     */
    public CarInsuranceViewData(String insuranceUserToken, String orderNo, String userNo) {
        this.mInsuranceUserToken = insuranceUserToken;
        this.orderNo = orderNo;
        this.userNo = userNo;
    }

    public String getmInsuranceUserToken() {
        return mInsuranceUserToken;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
