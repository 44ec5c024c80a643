/*
 * Holds the request for payment parameters from a gateway as a mutable Serializable bean of string
 * fields, each with a getter and a setter. No validation or defaults are applied, so any field
 * that is not set stays null.
 */
package com.welreria.pay.bean.bo;

import java.io.Serializable;

public class PayAliAndWxParamRequestBean implements Serializable {

    // 全网支付订单号
    private String payOrderId;
    // 业务订单号
    private String uomOrderId;
    // 商品类型
    private String productType;
    // 网关名称 ALIPAY 支付宝   WECHAT 微信
    private String payGatewayCode;
    // 订单金额
    private String amount;
    // 用户ip
    private String ip;
    // 渠道用户ID
    private String channelUserId;
    //商家成功后跳转地址
    private String merRedirectUrl;
    // 微信客户端名称
    private String wechatClientName;
    // 微信客户端类型
    private String wechatClientType;
    // 微信客户端代码
    private String wechatClientCode;

    /**
     * Filled only through setSaicPayAppId; a request built without that call carries null here.
     */
    private String saicPayAppId;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getUomOrderId() {
        return uomOrderId;
    }

    public void setUomOrderId(String uomOrderId) {
        this.uomOrderId = uomOrderId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPayGatewayCode() {
        return payGatewayCode;
    }

    /**
     * Expected to hold a gateway name such as ALIPAY or WECHAT, but the setter accepts any string
     * without checking it.
     */
    public void setPayGatewayCode(String payGatewayCode) {
        this.payGatewayCode = payGatewayCode;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The amount is kept as text, so this class does no rounding or number formatting and sends
     * the value exactly as the caller wrote it.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getMerRedirectUrl() {
        return merRedirectUrl;
    }

    public void setMerRedirectUrl(String merRedirectUrl) {
        this.merRedirectUrl = merRedirectUrl;
    }

    public String getWechatClientName() {
        return wechatClientName;
    }

    /**
     * The three WeChat client fields are marked as WeChat-specific, so on an ALIPAY request they
     * may stay null.
     */
    public void setWechatClientName(String wechatClientName) {
        this.wechatClientName = wechatClientName;
    }

    public String getWechatClientType() {
        return wechatClientType;
    }

    public void setWechatClientType(String wechatClientType) {
        this.wechatClientType = wechatClientType;
    }

    public String getWechatClientCode() {
        return wechatClientCode;
    }

    public void setWechatClientCode(String wechatClientCode) {
        this.wechatClientCode = wechatClientCode;
    }

    public void setSaicPayAppId(String appid) {
        this.saicPayAppId = appid;
    }

    public String getSaicPayAppId() {
        return saicPayAppId;
    }
}
