package com.welreria.groupchat.zclkxy.easeim.common.db.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A kind of system message (such as notifications) shown as one row in the conversation list.
 */
@Entity(tableName = "em_msg_type", indices = {@Index(value = {"type"}, unique = true)})
public class MsgTypeManageEntity {
    @PrimaryKey
    public int id;
    public String type;
    public String extField;
}
