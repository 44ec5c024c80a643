/*
 * Mutable holder with a getter and a setter for each of its nine strings. The setters store values
 * as given, and fields left unset stay null. Nothing here checks which fields are filled or
 * whether they agree with one another.
 */
package com.welreria.pay.bean.vo;

/**
 * 支付 SDK 调起参数：微信支付各字段、支付宝订单信息与零元订单结果码
 */
public class PayRequestBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword and cannot name a field, so this value is held as packageValue.
     */
    private String packageValue;
    private String noncestr;
    /**
     * The timestamp is kept as a string, not a number.
     */
    private String timestamp;
    /**
     * sign is stored as given, and nothing here computes or checks it.
     */
    private String sign;
    private String aliOutPayInfo;
    private String zeroOrderCode;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAliOutPayInfo() {
        return aliOutPayInfo;
    }

    public void setAliOutPayInfo(String aliOutPayInfo) {
        this.aliOutPayInfo = aliOutPayInfo;
    }

    public String getZeroOrderCode() {
        return zeroOrderCode;
    }

    public void setZeroOrderCode(String zeroOrderCode) {
        this.zeroOrderCode = zeroOrderCode;
    }
}
