/*
 * Error codes: string codes at the top level, and int codes for Alipay (1 to 6) and WeChat Pay (21
 * to 23), whose ranges do not overlap.
 */
package com.welreria.pay.constants;

public interface PayErrorCode {

    String PAY_COUPON_ZERO_PAY_SUCCESS = "1000";
    String PAY_SCORE_CODE_FAIL = "3000";
    String PAY_COUPON_CODE_FAIL = "5000";

    interface AlipayErrorCode {
        int PAY_ERROR = 1;//支付错误
        int PAY_NETWORK_ERROR = 2;//支付结果未知，请查询
        int RESULT_ERROR = 3;//结果校验错误
        int PAY_DEALING = 4;//支付中
        int PAY_OTHER_ERROR = 5;//其他支付错误
        int PAY_PARAMETERS_ERROE = 6;        //参数错误
    }


    //微信错误码
    interface WxPayErrorCode {
        int WEIXIN_VERSION_LOW = 21;//微信版本过低
        int PAY_PARAMETERS_ERROE = 22;        //参数错误
        int PAY_ERROR = 23;//其他支付错误
    }

}
