package com.welreria.groupchat.zclkxy.entity;

/**
 * Reply of getUserByOpenId: status (0 is success) and the user.
 */
public class UserByOpenIdResponse {
    private int status;
    private Object msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /** The user: nickname, photo and the id in the app's own user system. */
    public static class DataBean {
        private String nickName;
        private String photoUrl;
        private String sourceUserId;

        public String getNickName() {
            return nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getSourceUserId() {
            return sourceUserId;
        }
    }
}
