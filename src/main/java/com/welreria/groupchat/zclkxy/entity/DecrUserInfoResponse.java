package com.welreria.groupchat.zclkxy.entity;

/**
 * Reply of decrUserInfo: status (0 is success) and the user's IM account.
 */
public class DecrUserInfoResponse {
    private int status;
    private String msg;
    private DecrDataBean data;

    public boolean isSuccess() {
        return status == 0;
    }

    public DecrDataBean getData() {
        return data;
    }

    /** The IM account: open id and password of the IM login, and the chat backend's token. */
    public static class DecrDataBean {
        private String openId;
        private String password;
        private String token;

        public String getOpenId() {
            return openId;
        }

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }
    }
}
