/*
 * Static getters and setters over the preference helper that BusinessProvider hands out, fetched
 * again on each call through sp(). Each field has a fixed key. The token and password go through
 * putSafeString with true and the other strings with false, and getUserToken reads with true to
 * match. hasVehicle, vin and password are written here but have no getter.
 */
package com.welreria.login.util;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.BusinessProvider;

/**
 * 登录用户信息存取. The user fields live in the app's shared preference helper under the same keys
 * the switcher module and the global request interceptor read ("token" encrypted, "USER_ID" ...).
 */
public class LxPreferenceCenter {

    /**
     * Other modules read these same key strings, so renaming a key hides the values already
     * stored, both from this class and from those readers.
     */
    private static final String USER_NAME = "username";
    private static final String USER_TOKEN = "token";
    private static final String USER_ID = "USER_ID";
    private static final String USER_MOBILE = "mobile";
    private static final String USER_NICK_NAME = "nickname";
    private static final String USER_PHOTOURL = "photoUrl";
    private static final String USER_HAS_VEHICLE = "hasVehicle";
    private static final String USER_VIN = "vin";
    private static final String USER_PASSWORD = "password";
    private static final String SELECT_PROTOCOL_CHECKBOX_STATUS = "selectProtocolCheckBoxStatus";

    /**
     * Looks the helper up on every call instead of caching it.
     */
    private static SharePreferenceHelper sp() {
        return BusinessProvider.getInstance().getSpHelper();
    }

    public static String getUserToken() {
        return sp().getSafeString(USER_TOKEN, true);
    }

    public static void saveUserToken(String token) {
        sp().putSafeString(USER_TOKEN, token, true);
    }

    public static String getUserId() {
        return sp().getSafeString(USER_ID, false);
    }

    public static void saveUserId(String userId) {
        sp().putSafeString(USER_ID, userId, false);
    }

    public static String getMobile() {
        return sp().getSafeString(USER_MOBILE, false);
    }

    public static void saveMobile(String mobile) {
        sp().putSafeString(USER_MOBILE, mobile, false);
    }

    public static String getNickname() {
        return sp().getSafeString(USER_NICK_NAME, false);
    }

    public static void saveNickname(String nickname) {
        sp().putSafeString(USER_NICK_NAME, nickname, false);
    }

    public static String getUsername() {
        return sp().getSafeString(USER_NAME, false);
    }

    public static void saveUsername(String username) {
        sp().putSafeString(USER_NAME, username, false);
    }

    public static String getPhotoUrl() {
        return sp().getSafeString(USER_PHOTOURL, false);
    }

    public static void savePhotoUrl(String photoUrl) {
        sp().putSafeString(USER_PHOTOURL, photoUrl, false);
    }

    /**
     * Stored as a plain boolean rather than a safe string, so it sits under hasVehicle with no
     * encryption flag.
     */
    public static void saveHasVehicle(boolean hasVehicle) {
        sp().putBoolean(USER_HAS_VEHICLE, hasVehicle);
    }

    public static void saveVin(String vin) {
        sp().putSafeString(USER_VIN, vin, false);
    }

    /**
     * Stored with the same true flag as the token.
     */
    public static void saveUserPassword(String password) {
        sp().putSafeString(USER_PASSWORD, password, true);
    }

    /**
     * 一键登录页隐私协议勾选状态, kept in the helper the caller holds.
     */
    public static void saveSelectProtocolCheckBoxStatus(SharePreferenceHelper sharePreferenceHelper, boolean isSelected) {
        // This method takes its helper from the caller instead of sp(), and does nothing when that
        // helper is null.
        if (sharePreferenceHelper != null) {
            sharePreferenceHelper.putBoolean(SELECT_PROTOCOL_CHECKBOX_STATUS, isSelected);
        }
    }
}
