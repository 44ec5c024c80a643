/*
 * Holds one row of em_invite_message as a plain bean that Room fills through its setters, as
 * InviteMessageDao_Impl does column by column.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db.entity;

import androidx.room.Entity;

/**
 * A friend or group invitation: from whom, when, why, its type and status, and the group.
 */
@Entity(tableName = "em_invite_message", primaryKeys = {"time"})
public class InviteMessage {
    // Filled from the id column, but it is not part of the key.
    private int id;
    private String from;
    // The table's primary key and the sort key of loadAll, newest first. Two rows with an equal
    // time cannot both be stored.
    private long time;
    private String reason;
    private String type;
    private String status;
    private String groupId;
    private String groupName;
    private String groupInviter;
    // Stored as an integer column, which InviteMessageDao_Impl reads as true when nonzero.
    private boolean isUnread;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    public boolean isUnread() {
        return isUnread;
    }

    // Named setUnread while the field is isUnread, and the DAO calls this setter to fill the flag.
    public void setUnread(boolean unread) {
        isUnread = unread;
    }
}
