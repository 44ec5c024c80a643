/*
 * Reads and writes per-user profile values, namely nickname, photo URL, mobile number and two
 * boolean flags, through the shared preference helper of MineBusinessProvider. Every key is
 * namespaced by getUserSpKey with the current user id and brand code, so values stored for
 * different users or brands do not share a key. Getters check the login token first and return an
 * empty string or false when it is empty, without reading storage. Setters write without that
 * check.
 */
package com.welreria.mine.util;

import android.text.TextUtils;

import com.welreria.mine.MineBusinessProvider;

public class MineSpUtils {


    /**
     * Example: user id 42, brand code 1 and key nickname give 42_1_nickname. When UserUtils finds
     * no login service the id part is empty, giving _1_nickname.
     */
    public static String getUserSpKey(String key) {
        return String.format("%s_%s_%s", UserUtils.getInstance().getUserId(), UserUtils.getInstance().getBrandCode(), key);
    }

    /**
     * 获取昵称
     *
     * @return
     */
    public static String getNickName() {
        if (TextUtils.isEmpty(UserUtils.getInstance().getUserToken())) {
            return "";
        }
        // Reads with the same key and false argument that setNickName writes with, so changing
        // either side alone breaks the round trip.
        return MineBusinessProvider.getInstance().getSpHelper().getSafeString(getUserSpKey("nickname"), false);
    }

    /**
     * 设置昵称
     *
     * @param nickName
     */
    public static void setNickName(String nickName) {
        // Writes even when logged out; the key is then built from whatever user id UserUtils
        // returns at that moment.
        MineBusinessProvider.getInstance().getSpHelper().putSafeString(getUserSpKey("nickname"), nickName, false);
    }

    /**
     * 获取头像
     *
     * @return
     */
    public static String getPhotoUrl() {
        if (TextUtils.isEmpty(UserUtils.getInstance().getUserToken())) {
            return "";
        }
        return MineBusinessProvider.getInstance().getSpHelper().getSafeString(getUserSpKey("photoUrl"), false);
    }

    /**
     * 设置头像
     *
     * @param photoUrl
     */
    public static void setPhotoUrl(String photoUrl) {
        MineBusinessProvider.getInstance().getSpHelper().putSafeString(getUserSpKey("photoUrl"), photoUrl, false);
    }

    /**
     * 获取手机号
     *
     * @return
     */
    public static String getPhoneNumber() {
        if (TextUtils.isEmpty(UserUtils.getInstance().getUserToken())) {
            return "";
        }
        return MineBusinessProvider.getInstance().getSpHelper().getSafeString(getUserSpKey("mobile"), false);
    }

    /**
     * 设置手机号
     *
     * @param phoneNumber
     */
    public static void setPhoneNumber(String phoneNumber) {
        MineBusinessProvider.getInstance().getSpHelper().putSafeString(getUserSpKey("mobile"), phoneNumber, false);
    }

    /**
     * Marvel X车主
     * @return
     */
    public static boolean getMarvelXOwner(){
        if (TextUtils.isEmpty(UserUtils.getInstance().getUserToken())) {
            return false;
        }
        // The flags use getBoolean and putBoolean rather than the string methods, so they must be
        // read back with getBoolean.
        return MineBusinessProvider.getInstance().getSpHelper().getBoolean(getUserSpKey("USER_IS_MARVELX_OWNER"));
    }

    /**
     * 设置Marvel X车主状态
     * @param isMarvelXOwner
     */
    public static void setMarvelXOwner(boolean isMarvelXOwner){
        MineBusinessProvider.getInstance().getSpHelper().putBoolean(getUserSpKey("USER_IS_MARVELX_OWNER"), isMarvelXOwner);
    }

    /**
     * 超级会员
     * @return
     */
    public static boolean getSupermember(){
        if (TextUtils.isEmpty(UserUtils.getInstance().getUserToken())) {
            return false;
        }
        return MineBusinessProvider.getInstance().getSpHelper().getBoolean(getUserSpKey("USER_IS_SUPER_MEMBER"));
    }

    /**
     * 设置超级会员
     * @param isSupermember
     */
    public static void setSupermember(boolean isSupermember){
        MineBusinessProvider.getInstance().getSpHelper().putBoolean(getUserSpKey("USER_IS_SUPER_MEMBER"), isSupermember);
    }

}
