package com.welreria.groupchat.zclkxy.entity;

/**
 * Request body of the friend search: open id, nickname or mobile number (empty when not used).
 */
public class SearchReq {
    public String openId;
    public String nickname;
    public String mobilePhone;

    public SearchReq(String openId, String nickname, String mobilePhone) {
        this.openId = openId;
        this.nickname = nickname;
        this.mobilePhone = mobilePhone;
    }
}
