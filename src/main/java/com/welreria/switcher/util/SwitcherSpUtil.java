/*
 * Static getters and setters that keep the signed-in user's fields in one SharePreferenceHelper,
 * taken from SwitcherBusinessProvider when the class first loads. Each field has its own key, and
 * each getter passes the same flag as its setter.
 */
package com.welreria.switcher.util;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.switcher.SwitcherBusinessProvider;

public class SwitcherSpUtil {

    private final static String USER_NAME = "username";
    private  static final String USER_TOKEN = "token";
    private  static final String USER_ID = "USER_ID";
    private  static final String USER_MOBILE = "mobile";
    private  static final String USER_NICK_NAME = "nickname";
    private  static final String USER_PHOTOURL = "photoUrl";
    private static final String USER_HAS_VEHICLE = "hasVehicle";


    /**
     * Fetched once in the static block, so the provider must supply its helper before any method
     * here is first used.
     */
    private static SharePreferenceHelper userSp ;

    static {
        userSp = SwitcherBusinessProvider.getInstance().getSpHelper();

    }

    public static void saveUserId(String userId) {
        userSp.putSafeString(USER_ID, userId, false);
    }

    public static String getUserId() {
        return userSp.getSafeString(USER_ID, false);
    }


    public static void saveUserName(String userName) {
        userSp.putSafeString(USER_NAME, userName, false);
    }

    public static String getUserName() {
        return userSp.getSafeString(USER_NAME, false);
    }



    public static void saveUserToken(String token) {
        // The token is the only string written with true as the third argument, and getUserToken
        // reads it with true as well.
        userSp.putSafeString(USER_TOKEN, token, true);
    }

    public static String getUserToken() {
        return userSp.getSafeString(USER_TOKEN, true);
    }


    public static void saveUserMobile(String mobile) {
        userSp.putSafeString(USER_MOBILE, mobile, false);
    }

    public static String getUserMobile() {
        return userSp.getSafeString(USER_MOBILE, false);
    }


    public static void saveNickName(String nickName) {
        userSp.putSafeString(USER_NICK_NAME, nickName, false);
    }

    public static String getUserNickName() {
        return userSp.getSafeString(USER_NICK_NAME, false);
    }


    public static void savePhotourl(String photourl) {
        userSp.putSafeString(USER_PHOTOURL, photourl, false);
    }

    public static String getUserPhotourl() {
        return userSp.getSafeString(USER_PHOTOURL, false);
    }

    public static void setUserHasVehicle(boolean hasVehicle) {
        userSp.putBoolean(USER_HAS_VEHICLE,hasVehicle);
    }

    public static boolean isHasVehicle() {
        // Returns false until setUserHasVehicle has been called.
        return userSp.getBoolean(USER_HAS_VEHICLE,false);
    }

}
