/*
 * Holds a numeric code and a message plus vin, oem code and token type, and exposes the code and
 * message through the CommonError interface.
 */
package com.cyderen.sdk.core.net.response;

import android.text.TextUtils;

public class ErrorResponseBase implements CommonError {

    public String msg = "";

    public String vin = "";

    public String oemCode = "";

    public String tokenType = "";

    public int code = 0;

    @Override public int errorCode() {
        return getCode();
    }

    @Override public String errorMsg() {
        return getMsg();
    }

    public int getCode() {
        return code;
    }

    public String getCodeStr() {
        return String.valueOf(code);
    }

    public String getMsg() {
        return msg;
    }


    public String getOemCode() {
        return oemCode;
    }

    /**
     * 获取用于toast显示的消息
     */
    public String getToastMsg() {
        return msg;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Valid only when both a non-empty message and a non-zero code are present; the default code
     * of 0 makes the response invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(msg) && code != 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Parses a string code; null or non-numeric input such as "abc" throws NumberFormatException,
     * and the code is reset to 0.
     */
    public void setCode(String codeStr) {
        try {
            this.code = Integer.parseInt(codeStr);
        } catch (NumberFormatException e) {
            this.code = 0;
        }
    }

    public void setMsg(String msg) {
        if (msg == null) {
            this.msg = "";
        } else {
            this.msg = msg;
        }
    }

    /**
     * Unlike setMsg, this setter and the two below store null as given.
     */
    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
