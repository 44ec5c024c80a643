/*
 * Reports a send outcome as a boolean plus an error text; the String constructor fills only the
 * error text, leaving send false.
 */
package com.welreria.login.bean.bo;

public class VCode2MobileResponse {

    private boolean send;

    private String err_msg;

    public VCode2MobileResponse(String errMsg) {
        this.err_msg = errMsg;

    }

    public VCode2MobileResponse() {

    }

    public boolean getSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public String getErrMsg() {
        return err_msg;
    }

    public void setErrMsg(String errMsg) {
        this.err_msg = errMsg;
    }
}
