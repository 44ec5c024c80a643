/*
 * Keeps a contacts table in SQLite and switches to a different database file whenever the
 * logged-in Hyphenate user changes. Every public method goes through db(), which compares the
 * current user with the user the open helper was built for and swaps helpers on a mismatch, so
 * callers never open a database themselves. All methods are synchronized on the singleton, which
 * serializes reads, writes and the helper swap. closeDB drops the helper, and the next call
 * reopens one for whoever is logged in then.
 */
package com.welreria.imsdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Hashtable;
import java.util.Map;

/**
 * The IM library's database: the logged-in user's contacts (consultants and friends), one
 * database file per IM user.
 */
public class RMIMDBManger {
    static final String TABLE_NAME = "uers";
    static final String COLUMN_NAME_ID = "username";
    static final String COLUMN_NAME_NICK = "nick";
    static final String COLUMN_NAME_AVATAR = "avatar";
    static final String COLUMN_NAME_CLASSFICATION = "classfication";
    static final String COLUMN_NAME_INITIAL = "initial";

    private static RMIMDBManger instance;
    private final Context context;
    private DbOpenHelper helper;
    private String helperUser;

    private RMIMDBManger(Context context) {
        // Holds the application context when there is one, so the long-lived singleton does not
        // keep an activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RMIMDBManger getInstance(Context context) {
        if (instance == null) {
            instance = new RMIMDBManger(context);
        }
        return instance;
    }

    private synchronized SQLiteDatabase db() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            // A null user is treated as the empty name, so the helper still opens a file instead
            // of failing on null.
            user = "";
        }
        // Example: user u1 opens u1_rmim.db; after a logout and a login as u2, the next call
        // closes that helper and opens u2_rmim.db, so contacts never mix between accounts.
        if (helper == null || !user.equals(helperUser)) {
            if (helper != null) {
                helper.close();
            }
            helper = new DbOpenHelper(context, user + "_rmim.db");
            helperUser = user;
        }
        return helper.getWritableDatabase();
    }

    public synchronized void saveContact(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ID, user.getUsername());
        values.put(COLUMN_NAME_NICK, user.getNickname());
        values.put(COLUMN_NAME_AVATAR, user.getAvatar());
        values.put(COLUMN_NAME_CLASSFICATION, user.getClassfication());
        values.put(COLUMN_NAME_INITIAL, user.getInitialLetter());
        // replace is SQLite's INSERT OR REPLACE on the username primary key, so saving an existing
        // contact overwrites its row instead of adding a second one.
        db().replace(TABLE_NAME, null, values);
    }

    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new Hashtable<>();
        // try-with-resources closes the cursor even when a column lookup throws;
        // getColumnIndexOrThrow throws if the table lacks a column.
        try (Cursor cursor = db().query(TABLE_NAME, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_ID)));
                user.setNickname(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_AVATAR)));
                user.setClassfication(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_CLASSFICATION)));
                user.setInitialLetter(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_INITIAL)));
                // Keyed by username, which the table's primary key keeps unique.
                users.put(user.getUsername(), user);
            }
        }
        return users;
    }

    public synchronized void deleteContact(String username) {
        // Deleting a username that is not stored changes nothing and raises no error.
        db().delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[]{username});
    }

    public synchronized void closeDB() {
        if (helper != null) {
            helper.close();
            helper = null;
            helperUser = null;
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        DbOpenHelper(Context context, String name) {
            // Version 1 with an empty onUpgrade means onCreate runs only when a user's file is
            // first made, and the schema is never migrated.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                    + COLUMN_NAME_NICK + " TEXT, " + COLUMN_NAME_AVATAR + " TEXT, "
                    + COLUMN_NAME_CLASSFICATION + " TEXT, " + COLUMN_NAME_INITIAL + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
