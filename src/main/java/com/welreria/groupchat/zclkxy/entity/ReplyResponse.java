package com.welreria.groupchat.zclkxy.entity;

/**
 * Reply of a friend application answer: status (0 is success) and message.
 */
public class ReplyResponse {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
