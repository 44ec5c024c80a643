/*
 * Static getters and setters named for profile values: every setter ignores its argument and every
 * getter returns a fixed empty string or false, so nothing set here is ever read back.
 */
package com.alnetor.module.mine.util;

public class MineSpUtils {

    public static void setPhoneNumber(String phoneNumber) {
    }

    public static String getPhoneNumber() {
        return "";
    }

    public static void setMarvelXOwner(boolean owner) {
    }

    public static boolean getMarvelXOwner() {
        return false;
    }

    public static boolean getSupermember() {
        return false;
    }

    public static void setSupermember(boolean isSupermember) {
    }

    public static void setNickName(String nickname) {
    }

    public static String getNickName() {
        return "";
    }

    public static String getPhotoUrl() {
        return "";
    }

    public static void setPhotoUrl(String photoUrl) {
    }

    public static String getUserSpKey(String id) {
        return "";
    }
}
