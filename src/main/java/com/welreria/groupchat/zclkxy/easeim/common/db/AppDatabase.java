/*
 * Declares the Room database behind the group chat, with four entity tables and one DAO accessor
 * for each. Room generates the implementations. DemoDbHelper builds one instance under a per-user
 * file name, and callers reach the tables only through these accessors.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.welreria.groupchat.zclkxy.easeim.common.db.dao.AppKeyDao;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.EmUserDao;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.InviteMessageDao;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.MsgTypeManageDao;
import com.welreria.groupchat.zclkxy.easeim.common.db.entity.AppKeyEntity;
import com.welreria.groupchat.zclkxy.easeim.common.db.entity.EmUserEntity;
import com.welreria.groupchat.zclkxy.easeim.common.db.entity.InviteMessage;
import com.welreria.groupchat.zclkxy.easeim.common.db.entity.MsgTypeManageEntity;

/**
 * The group chat's database (one per IM user): users, invitations, message types and app keys.
 */
@Database(entities = {EmUserEntity.class, InviteMessage.class, MsgTypeManageEntity.class, AppKeyEntity.class},
        version = 16)
public abstract class AppDatabase extends RoomDatabase {

    // Friends and black-listed users share one table and are told apart by the contact column.
    public abstract EmUserDao userDao();

    public abstract InviteMessageDao inviteMessageDao();

    public abstract MsgTypeManageDao msgTypeManageDao();

    // DemoModel.saveAppKey writes through this DAO whenever a database is open.
    public abstract AppKeyDao appKeyDao();
}
