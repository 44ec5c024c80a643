package com.welreria.groupchat.zclkxy.entity;

/**
 * Content of a group QR code: its kind ("Rgroupchat"), who invites, and the group's open id.
 */
public class QrCodeResultBean {
    private String type;
    private String inviter;
    private String groupId;

    public String getType() {
        return type;
    }

    public String getInviter() {
        return inviter;
    }

    public String getGroupId() {
        return groupId;
    }
}
