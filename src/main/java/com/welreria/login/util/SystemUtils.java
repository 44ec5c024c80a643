/*
 * Reads device details from android.os.Build and Settings.Secure for use in login requests. Model
 * and brand have spaces replaced with underscores, so a model "Pixel 7" becomes "Pixel_7". getIMEI
 * derives an identifier from ANDROID_ID and the package name rather than reading any hardware
 * IMEI.
 */
package com.welreria.login.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SystemUtils {

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getDeviceManufacture() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取手机型号，空格替换为下划线
     *
     * @return 手机型号
     */
    public static String getDeviceName() {
        // replaceAll treats " " as a regex, which matches a literal space, so every space becomes
        // an underscore.
        return Build.MODEL.replaceAll(" ", "_");
    }

    /**
     * 获取android 系统版本
     *
     * @return Android 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机品牌 空格 替换
     *
     * @return 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND.replace(' ', '_');
    }

    /**
     * 由 ANDROID_ID 与包名生成的设备标识
     */
    public static String getIMEI(Context mContext) {
        // If ANDROID_ID comes back null, StringBuffer.append writes the text "null" instead.
        String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        StringBuffer buffer = new StringBuffer();
        buffer.append("");
        buffer.append(android_id);
        buffer.append(mContext.getPackageName());
        // The whole combined string is reversed, so "abc" plus "com.x" gives "abccom.x" and then
        // "x.moccba", before it goes to EncryptionUtil.encodePassword.
        buffer.reverse();
        return EncryptionUtil.encodePassword(buffer.toString());
    }

}
