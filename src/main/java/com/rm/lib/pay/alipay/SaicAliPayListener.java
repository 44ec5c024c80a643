package com.rm.lib.pay.alipay;

/**
 * 支付宝支付结果回调 (called on the main thread).
 */
public interface SaicAliPayListener {

    void onAlipaySuccess();

    /**
     * @param errorCode Alipay's resultStatus as a number, or 6 for bad parameters
     */
    void onAliPayError(int errorCode, String errorMsg);

    void onAliPayCancel();
}
