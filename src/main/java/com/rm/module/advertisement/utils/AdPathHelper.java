/*
 * Builds the storage paths for downloaded home icon packs and splash ads, all under the app's
 * internal files directory. The icon paths embed the icon version currently saved by
 * AdPreferenceUtil, so their result changes as soon as a new icon record is saved. For example,
 * with version "3", getHomeIconUnZipBeforeDir gives <filesDir>/icons_3 and
 * getHomeIconCacheConfigPath gives <filesDir>/splashAd_3/tabs/tabConfig.json. Only getSplashAdPath
 * touches the file system, creating its directory if it is missing.
 */
package com.rm.module.advertisement.utils;

import android.content.Context;

import java.io.File;

public class AdPathHelper {
    /**
     * Directory name prefixes that the path builders below join with the icon version.
     */
    public static String ICON_DIR_NAME = "icons";
    public static String SPLASH_AD_DIR_NAME = "splashAd";

    //-------------------------------ICON路径获取-------------------------------

    /**
     * app数据文件夹路径
     */
    public static String getHomeIconDownloadDir(Context context) {
        return getAppFilesDir(context);
    }
    /**
     * 获取icon资源缓存路径-现在和getHomeIconUnZipAfterDir()一致
     */
    public static String getHomeIconCacheDir(Context context) {
        return getHomeIconUnZipAfterDir(context);
    }
    /**
     * icon资源压缩包解压前路径
     */
    public static String getHomeIconUnZipBeforeDir(Context context) {
        // With no saved icon record the version is empty, giving a path ending in "icons_".
        return getHomeIconDownloadDir(context) + "/" + ICON_DIR_NAME + "_" + AdPreferenceUtil.getHomeIconCurVersionNum();
    }

    /**
     * icon资源解压后路径
     */
    public static String getHomeIconUnZipAfterDir(Context context) {
        return getHomeIconDownloadDir(context) + "/" + SPLASH_AD_DIR_NAME + "_" + AdPreferenceUtil.getHomeIconCurVersionNum() + "/" + "tabs";
    }

    /**
     * icon配置文件路径
     */
    public static String getHomeIconCacheConfigPath(Context context) {
        return getHomeIconUnZipAfterDir(context) + "/" + "tabConfig.json";
    }


    //-------------------------------Ad路径获取-------------------------------

    /**
     * 获取闪屏广告路径
     */
    public static String getSplashAdPath(Context context) {
        String path = getAppFilesDir(context);
        File dir = new File(path + "/" + SPLASH_AD_DIR_NAME);
        // The result of mkdirs is not checked, so the returned path may point to a directory that
        // could not be created.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }


    //-------------------------------基础相关-------------------------------

    /**
     * app的files目录路径
     */
    public static String getAppFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

}
