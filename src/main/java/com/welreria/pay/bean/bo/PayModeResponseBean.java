/*
 * Describes one payment method offered by the gateway, with a name and a code. The two constants
 * give the upper-case name values for WeChat and Alipay, so a plain equals check against a name in
 * a different case will not match.
 */
package com.welreria.pay.bean.bo;

import java.io.Serializable;

public class PayModeResponseBean implements Serializable {

    /**
     * 微信支付
     */
    public static final String GATEWAYNAME_WECHAT = "WECHAT";//网关名称
    /**
     * 支付宝支付
     */
    public static final String GATEWAYNAME_ALIPAY = "ALIPAY";//网关名称

    // 网关名称 ALIPAY 支付宝   WECHAT 微信
    private String gateWayName;
    // 网关代码
    private String gateWayCode;

    public String getGateWayName() {
        return gateWayName;
    }

    public void setGateWayName(String gateWayName) {
        this.gateWayName = gateWayName;
    }

    public String getGateWayCode() {
        return gateWayCode;
    }

    public void setGateWayCode(String gateWayCode) {
        this.gateWayCode = gateWayCode;
    }
}
