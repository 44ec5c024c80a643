package com.welreria.groupchat.zclkxy.entity;

/**
 * Reply of addUsersToGroup: status (0 is success).
 */
public class addUsersToGroupResponse {
    private int status;
    private Object msg;

    public int getStatus() {
        return status;
    }
}
