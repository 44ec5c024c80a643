package com.welreria.groupchat.zclkxy.entity;

/**
 * Request body of getUserByOpenId: the user's open id.
 */
public class OpenIdReq {
    public String openId;

    public OpenIdReq(String openId) {
        this.openId = openId;
    }
}
