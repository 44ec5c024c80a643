/*
 * Wraps one private SharedPreferences file for the IM library behind a lazily created singleton.
 * Setters write through an editor with apply, so the in-memory value changes at once and the disk
 * write happens in the background. Getters return a default when a key was never written. The call
 * options are only read here, each defaulting to false, and the token is only written.
 */
package com.welreria.imsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welreria.imsdk.RMIMClient;

/**
 * The IM library's saved settings: the logged-in user's token, nickname and avatar, and the call
 * options (record on server, merge streams, external audio input).
 */
public class PreferenceManager {
    /**
     * Name of the preferences file. Changing it starts from empty settings and leaves the old file
     * behind.
     */
    private static final String PREFERENCE_NAME = "rmim_saveInfo";
    /**
     * These key strings are what is stored on disk, so renaming one makes earlier saved values
     * unreachable.
     */
    private static final String KEY_CURRENTUSER_TOKEN = "SHARED_KEY_CURRENTUSER_TOKEN";
    private static final String KEY_CURRENTUSER_NICK = "SHARED_KEY_CURRENTUSER_NICK";
    private static final String KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";
    private static final String KEY_RECORD_ON_SERVER = "SHARED_KEY_RECORD_ON_SERVER";
    private static final String KEY_MERGE_STREAM = "SHARED_KEY_MERGE_STREAM";
    private static final String KEY_EXTERNAL_INPUT_AUDIO_RESOLUTION = "SHARED_KEY_EXTERNAL_INPUT_AUDIO_RESOLUTION";

    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** Needs RMIMClient.init to have run (it holds the application context). */
    public static synchronized PreferenceManager getInstance() {
        // Created on first use from the client's application context, so callers never pass a
        // context.
        if (instance == null) {
            instance = new PreferenceManager(RMIMClient.getInstance().getApplicationContext());
        }
        return instance;
    }

    public void setCurrentUserToken(String token) {
        // apply reports no failure. A read right after it returns the new value from memory.
        preferences.edit().putString(KEY_CURRENTUSER_TOKEN, token).apply();
    }

    public void setCurrentUserNick(String nick) {
        preferences.edit().putString(KEY_CURRENTUSER_NICK, nick).apply();
    }

    public String getCurrentUserNick() {
        // Returns an empty string, not null, when no nick was saved. Saving null removes the key,
        // so this then also returns the empty string.
        return preferences.getString(KEY_CURRENTUSER_NICK, "");
    }

    public void setCurrentUserAvatar(String avatar) {
        preferences.edit().putString(KEY_CURRENTUSER_AVATAR, avatar).apply();
    }

    public String getCurrentUserAvatar() {
        return preferences.getString(KEY_CURRENTUSER_AVATAR, "");
    }

    public boolean isRecordOnServer() {
        // False unless something has written true under this key, and no method in this class
        // writes it.
        return preferences.getBoolean(KEY_RECORD_ON_SERVER, false);
    }

    public boolean isMergeStream() {
        return preferences.getBoolean(KEY_MERGE_STREAM, false);
    }

    public boolean isExternalAudioInputResolution() {
        return preferences.getBoolean(KEY_EXTERNAL_INPUT_AUDIO_RESOLUTION, false);
    }
}
