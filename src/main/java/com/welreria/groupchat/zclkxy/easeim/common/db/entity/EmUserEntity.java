package com.welreria.groupchat.zclkxy.easeim.common.db.entity;

import androidx.room.Entity;
import androidx.room.Index;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A user row of em_users (a friend when contact is 0, black-listed when 1).
 */
@Entity(tableName = "em_users", primaryKeys = {"username"}, indices = {@Index(value = {"username"}, unique = true)})
public class EmUserEntity extends EaseUser {

    public EmUserEntity() {
    }

    /** The row for a user. */
    public static EmUserEntity parse(EaseUser user) {
        EmUserEntity entity = new EmUserEntity();
        entity.setUsername(user.getUsername());
        entity.setNickname(user.getNickname());
        entity.setAvatar(user.getAvatar());
        entity.setInitialLetter(user.getInitialLetter());
        entity.setContact(user.getContact());
        entity.ischeck = user.ischeck;
        return entity;
    }
}
