/*
 * Holds the gateway's reply with what the app needs to start a payment: Alipay order info, WeChat
 * app-pay fields, a signature, and a code for zero-amount orders. It has only getters, so values
 * arrive by a mechanism that writes fields directly, such as reflective deserialization.
 */
package com.welreria.pay.bean.bo;

import java.io.Serializable;

public class PayAliAndWxParamResponeBean implements Serializable {

    //支付业务订单号
    private String payOrderId ;
    //APP支付用
    private String packageX;
    //支付宝用
    private String aliOutPayInfo ;
    //APP支付用
    private String appid;
    //微信用
    private String sign;
    //0元订单支付用
    private String zeroOrderCode;
    //APP支付用
    private String partnerid;
    //APP支付用
    private String prepayid;
    //APP支付用
    private String noncestr;
    //APP支付用
    private String timestamp;


    public String getPayOrderId() {
        return payOrderId;
    }

    /**
     * Each getter returns the stored value as received; this class never checks or decodes any of
     * them.
     */
    public String getPackageX() {
        return packageX;
    }

    public String getAliOutPayInfo() {
        return aliOutPayInfo;
    }

    public String getAppid() {
        return appid;
    }

    public String getSign() {
        return sign;
    }

    public String getZeroOrderCode() {
        return zeroOrderCode;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
