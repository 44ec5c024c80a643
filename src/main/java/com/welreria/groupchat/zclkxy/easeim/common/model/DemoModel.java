package com.welreria.groupchat.zclkxy.easeim.common.model;

import android.content.SharedPreferences;

import com.welreria.groupchat.zclkxy.easeim.common.db.DemoDbHelper;
import com.welreria.groupchat.zclkxy.easeim.common.db.entity.AppKeyEntity;
import com.welreria.groupchat.zclkxy.easeim.common.utils.PreferenceManager;

/**
 * The group chat's saved state: the current user's nickname and avatar, and the IM app key.
 */
public class DemoModel {

    private SharedPreferences preferences() {
        return PreferenceManager.getInstance().getSharedPreferences();
    }

    public void setCurrentUserNick(String nick) {
        preferences().edit().putString(PreferenceManager.KEY_CURRENTUSER_NICK, nick).apply();
    }

    public String getCurrentUserNick() {
        return preferences().getString(PreferenceManager.KEY_CURRENTUSER_NICK, "");
    }

    public void setCurrentUserAvatar(String avatar) {
        preferences().edit().putString(PreferenceManager.KEY_CURRENTUSER_AVATAR, avatar).apply();
    }

    public String getAppKey() {
        return preferences().getString(PreferenceManager.KEY_APPKEY, "");
    }

    /** Keeps the app key (and records it in the user's database when one is open). */
    public void saveAppKey(String appKey) {
        preferences().edit().putString(PreferenceManager.KEY_APPKEY, appKey).apply();
        if (appKey != null && DemoDbHelper.getInstance(com.blankj.utilcode.util.Utils.getApp()).getDatabase() != null) {
            DemoDbHelper.getInstance(com.blankj.utilcode.util.Utils.getApp()).getDatabase().appKeyDao().insert(new AppKeyEntity(appKey));
        }
    }
}
