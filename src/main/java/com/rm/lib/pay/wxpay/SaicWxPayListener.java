/*
 * Receives the outcome of a WeChat pay; WeiXinPayApi.startWXPay reports a failed send as
 * CODE_SEND_FAILED.
 */
package com.rm.lib.pay.wxpay;

/**
 * 微信支付结果回调
 */
public interface SaicWxPayListener {

    void onWxPaySuccess(String appId);

    void onWxPayError(int code, String errorMsg);

    void onWxPayCancel();
}
