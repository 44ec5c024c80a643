package com.welreria.groupchat.zclkxy.entity;

import java.util.List;

/**
 * Reply of getHeadPictureUrl: the avatar urls of a group's members, for the group picture.
 */
public class HeadPictureUrlResponse {
    private int status;
    private Object msg;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
