/*
 * Pairs a group id with a group openId, both set by the constructor and each replaceable through
 * its setter; nothing stops either from being null.
 */
package com.welreria.groupchat.zclkxy.entity;

public class GroupOpenidReq {
    private String groupId;

    private String groupOpenId;

    public GroupOpenidReq(String groupId, String groupOpenId) {
        this.groupId = groupId;
        this.groupOpenId = groupOpenId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupOpenId() {
        return groupOpenId;
    }

    public void setGroupOpenId(String groupOpenId) {
        this.groupOpenId = groupOpenId;
    }


}
