package com.welreria.groupchat.zclkxy.entity;

/**
 * Reply of getGroupOpenidByGroupId: status (0 is success), the group's shareable open id and when
 * it expires (ms).
 */
public class GroupOpenidResponse {
    private int status;
    private Object msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String groupOpenId;
        private long expireTime;

        public String getGroupOpenId() {
            return groupOpenId;
        }

        public long getExpireTime() {
            return expireTime;
        }
    }
}
