/*
 * Wraps one private SharedPreferences file as a lazily created singleton. init can set it up early
 * from any context; otherwise getInstance creates it from the application on first use.
 */
package com.welreria.groupchat.zclkxy.easeim.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The group chat's saved settings (the chat backend's token among them), cleared on logout.
 */
public class PreferenceManager {
    /**
     * Key names inside the preferences file. DemoModel reads and writes the nick, avatar and app
     * key under them.
     */
    public static final String KEY_CURRENTUSER_TOKEN = "SHARED_KEY_CURRENTUSER_TOKEN";
    public static final String KEY_CURRENTUSER_NICK = "SHARED_KEY_CURRENTUSER_NICK";
    public static final String KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";
    public static final String KEY_APPKEY = "SHARED_KEY_APPKEY";
    private static final String PREFERENCE_NAME = "groupchat_saveInfo";

    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton outlives any activity, and a second
            // init call is ignored.
            instance = new PreferenceManager(context.getApplicationContext());
        }
    }

    /** Before init(Context) the application context is used. */
    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            init(Utils.getApp());
        }
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }
}
