/*
 * Forwards each contact call to the RMIMDBManger singleton, fetched with the held context on every
 * call, so all UserDao instances share the one per-user database and its locking.
 */
package com.welreria.imsdk.db;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

/**
 * The contacts table of the IM database.
 */
public class UserDao {
    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    /** Adds or replaces the contact. */
    public void saveContact(EaseUser user) {
        RMIMDBManger.getInstance(context).saveContact(user);
    }

    public Map<String, EaseUser> getContactList() {
        return RMIMDBManger.getInstance(context).getContactList();
    }

    public void deleteContact(String username) {
        RMIMDBManger.getInstance(context).deleteContact(username);
    }
}
