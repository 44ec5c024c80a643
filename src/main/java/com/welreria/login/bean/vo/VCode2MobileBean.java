package com.welreria.login.bean.vo;

/**
 * 短信验证码发送结果: whether the code was sent, and the server's reason when it was not.
 */
public class VCode2MobileBean {

    private boolean send;
    private String errMsg;

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
