package com.welreria.groupchat.zclkxy.entity;

/**
 * Reply of getGroupIdByGroupOpenid: status (0 is success) and the IM group id.
 */
public class GroupIdByGroupOpenidResponse {
    private int status;
    private Object msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
