/*
 * Shared string names for a Wechat callback action and its response code value.
 */
package com.rm.lib.share.wechatengine.callback;

public class WXConstant {
    public static final String CALL_BACK_ACTION = "WX_CALL_BACK_ACTION";
    public static final String RESPONSE_CODE = "WX_RESPONSE_CODE";

}
