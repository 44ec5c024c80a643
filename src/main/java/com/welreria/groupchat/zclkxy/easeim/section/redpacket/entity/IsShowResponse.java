package com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity;

/**
 * Reply of bonus/config/isShow: status (0 is success) and whether points packets are offered.
 */
public class IsShowResponse {
    private int status;
    private String msg;
    private boolean data;

    public int getStatus() {
        return status;
    }

    public boolean getData() {
        return data;
    }
}
