/*
 * Error response that adds a sub-code, sub-message, description and request id to the base fields.
 * When the sub-code and sub-message are non-empty, they take precedence over the base code and
 * message.
 */
package com.cyderen.sdk.core.net.response;

import android.text.TextUtils;

public class ErrorResponseA extends ErrorResponseBase {

    public String subCode = "";

    public String subMsg = "";

    public String desc = "";

    public String reqId = "";

    @Override public int errorCode() {
        // With no sub-code set, this falls back to the base code; otherwise it parses the
        // sub-code, so "1234" gives 1234.
        if (TextUtils.isEmpty(getSubCode())) {
            return getCode();
        } else {
            try {
                // Sub-code "0005" maps to Integer.MAX_VALUE rather than to its parsed value 5.
                if("0005".equals(getSubCode())){
                    return Integer.MAX_VALUE;
                }else {
                    return Integer.parseInt(getSubCode());
                }
            } catch (Exception e) {
                // A non-numeric sub-code such as "A12" yields -9876 instead of throwing.
                return -9876;
            }
        }
    }

    @Override public String errorMsg() {
        if (TextUtils.isEmpty(getSubMsg())) {
            return getMsg();
        } else {
            return getSubMsg();
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getReqId() {
        return reqId;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    /**
     * 获取用于toast显示的消息
     */
    @Override
    public String getToastMsg() {
        // Unlike errorMsg, this returns the sub-message even when it is empty, with no fallback to
        // msg.
        return subMsg;
    }

    public void setDesc(String desc) {
        if (desc == null) {
            this.desc = "";
        } else {
            this.desc = desc;
        }
    }

    public void setReqId(String reqId) {
        if (reqId == null) {
            this.reqId = "";
        } else {
            this.reqId = reqId;
        }
    }

    /**
     * Like the other setters here, this stores null as an empty string, so values set through them
     * are never null.
     */
    public void setSubCode(String subCode) {
        if (subCode == null) {
            this.subCode = "";
        } else {
            this.subCode = subCode;
        }
    }

    public void setSubMsg(String subMsg) {
        if (subMsg == null) {
            this.subMsg = "";
        } else {
            this.subMsg = subMsg;
        }
    }
}
