package com.welreria.groupchat.zclkxy.entity;

/**
 * Request body of decrUserInfo: the app's user token, exchanged for the IM account.
 */
public class DecrUserInfoReq {
    public String token;

    public DecrUserInfoReq(String token) {
        this.token = token;
    }
}
