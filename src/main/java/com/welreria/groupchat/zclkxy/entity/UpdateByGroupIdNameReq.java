/*
 * Carries a group id and name from the constructor; createDate, id, updateDate and openId stay
 * null unless assigned directly.
 */
package com.welreria.groupchat.zclkxy.entity;

public class UpdateByGroupIdNameReq {

    public String createDate;
    public String id;
    public String updateDate;
    public String groupId;
    public String groupOpenName;
    public String openId;

    public UpdateByGroupIdNameReq(String groupId, String groupOpenName) {
        this.groupId = groupId;
        this.groupOpenName = groupOpenName;
    }
}
