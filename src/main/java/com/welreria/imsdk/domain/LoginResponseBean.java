package com.welreria.imsdk.domain;

/**
 * Reply of the IM login (vcuser/decrUserInfo): status (0 is success), messages, and the IM account.
 */
public class LoginResponseBean {
    private int status;
    private String msg;
    private String detailMsg;
    private DataBean dataBean;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    public void setDetailMsg(String detailMsg) {
        this.detailMsg = detailMsg;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /** The IM account: open id and password of the IM login, phone, token, avatar and nickname. */
    public static class DataBean {
        public String openId;
        public String password;
        public String cellPhone;
        public String token;
        public String avatar;
        public String nickName;
    }
}
