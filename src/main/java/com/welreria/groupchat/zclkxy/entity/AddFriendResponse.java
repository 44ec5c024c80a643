package com.welreria.groupchat.zclkxy.entity;

/**
 * Reply of a friend application: status (0 is success).
 */
public class AddFriendResponse {
    private int status;
    private Object msg;

    public int getStatus() {
        return status;
    }
}
