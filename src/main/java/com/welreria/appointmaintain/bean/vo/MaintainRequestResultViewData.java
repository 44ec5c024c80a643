package com.welreria.appointmaintain.bean.vo;

/**
 * Outcome of a write call: blS true on success, with the server's message and code.
 */
public class MaintainRequestResultViewData {

    private boolean blS;
    private String msg;
    private String code;

    public boolean isBlS() {
        return blS;
    }

    public void setBlS(boolean blS) {
        this.blS = blS;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
