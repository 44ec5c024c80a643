/*
 * Caches a remote theme configuration and its images, then serves image file names from that
 * cache. cacheThemeJson parses the JSON into ThemeSkinImageData, starts a background download for
 * each image URL and stores the JSON in the theme preferences. savePicFile copies each downloaded
 * image into the theme folder, named by the last segment of its URL, and records the URL as a
 * boolean flag in the same preferences. getTopTheme and getTabTheme later re-parse the stored JSON
 * and return maps from the key constants to file names, or null when the stored config is missing
 * or fails its checks.
 */
package com.welreria.switcher.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.switcher.SwitcherBusinessProvider;
import com.welreria.switcher.bean.bo.ThemeSkinImageData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ThemeUtil {

    public static String KEY_THEME_JSON = "key_theme_json";

    public static String KEY_THEME_SLOGAN = "slognImg";//顶部slogan图片

    public static String KEY_THEME_TOP = "topBg";//顶部背景图片

    public static String KEY_THEME_DOWN = "downBg";//底部背景

    public static String KEY_THEME_EXPLORE_DEFAULT = "exploreImgDefault";//发现tab默认状态

    public static String KEY_THEME_EXPLORE_SELECT = "exploreImgHighlight";//发现tab选中状态

    public static String KEY_THEME_TRAVEL_DEFAULT = "travelImgDefault";//旅行tab默认状态

    public static String KEY_THEME_TRAVEL_SELECT = "travelImgHighlight";//旅行tab选中状态

    public static String KEY_THEME_TASTE_DEFAULT = "tasteImgDefault";//品味tab默认状态

    public static String KEY_THEME_TASTE_SELECT = "tasteImgHighlight";//品味tab选中状态

    public static String KEY_THEME_R_DEFAULT = "rImgDefault";//r tab默认状态

    public static String KEY_THEME_R_SELECT = "rImgHighlight";//r tab选中状态

    public static String KEY_THEME_MY_DEFAULT = "myImgDefault";//我的tab默认状态

    public static String KEY_THEME_MY_SELECT = "myImgHighlight";//我的tab选中状态


    /**
     * One preferences store holds both the JSON under KEY_THEME_JSON and one download flag per
     * image, keyed by the URL itself, so clearing it drops both together.
     */
    private static SharePreferenceHelper sp = SwitcherBusinessProvider.getInstance().getThemeSpHelper();

    /**
     * Ends with a slash, so a bare file name can be appended directly to build a target path.
     */
    public static String cacheFileDir = Utils.getApp().getFilesDir().getAbsolutePath() + "/theme/";

    /**
     * Empty input clears the cache. The same JSON as stored only retries images not yet flagged. A
     * different JSON that parses and passes validation replaces the cache and downloads all of its
     * images.
     */
    public static void cacheThemeJson(String themeJson) {
        if (TextUtils.isEmpty(themeJson)) {
            resetCacheStatus();
            return;
        }

        String localThemeJson = getThemeJson();
        // The stored JSON is not rewritten on this path, and a parse failure is only logged.
        if (!TextUtils.isEmpty(localThemeJson) && localThemeJson.equals(themeJson)) {

            try {
                ThemeSkinImageData localData = GsonUtils.fromJson(localThemeJson, ThemeSkinImageData.class);

                List<String> urlList = localData.getUrlList();

                for (String url : urlList) {
                    // A set flag means an earlier savePicFile copied this image, so it is skipped;
                    // unflagged ones failed or are still pending.
                    if (sp.getBoolean(url, false)) {
                        continue;

                    }
                    ThreadUtils.getIoPool().execute(() -> savePicFile(url));
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
            return;
        }


        try {
            ThemeSkinImageData themeSkinImageData = GsonUtils.fromJson(themeJson, ThemeSkinImageData.class);
            // A null parse result, an empty URL list or an invalid config all return before
            // resetCacheStatus, so the previous theme stays in place.
            if (themeSkinImageData == null){
                return;
            }
            List<String> urlList = themeSkinImageData.getUrlList();

            if (CollectionUtils.isEmpty(urlList)) {
                return;
            }
            if (!themeSkinImageData.isConfigValid()) {
                return;
            }
            // Clearing happens before any download is scheduled, so flags set by the new downloads
            // are not wiped. The JSON is then saved at once while downloads are still running, and
            // the flags record which images have finished.
            resetCacheStatus();

            for (String url : urlList) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                ThreadUtils.getIoPool().execute(() -> savePicFile(url));
            }
            sp.putString(KEY_THEME_JSON, themeJson);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private static void savePicFile(String url) {
        // Takes the text after the last slash: "img/skin/top.png" gives "top.png", while a URL
        // ending in a slash gives an empty name and is rejected.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(fileName)) {
            LogUtils.e("get theme config with invalid url: " + url);
            return;
        }
        try {
            // submit().get() blocks this IO pool thread until Glide has the image in its own cache
            // and returns that file. Failures surface as ExecutionException and leave the flag
            // unset.
            File file = Glide.with(Utils.getApp()).downloadOnly().load(url).submit().get();
            File fileDir = new File(cacheFileDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File targetFile = new File(cacheFileDir + fileName);
            copyFile(file, targetFile);
            // Set only after the download succeeds and the copied file is present.
            if (targetFile.exists()) {
                // The flag is what lets a later cacheThemeJson call with the same JSON skip this
                // URL.
                sp.putBoolean(url, true);
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

    }

    private static void copyFile(File sourcefile, File targetFile) {

        try {
            if (!targetFile.exists()) {
                // FileOutputStream truncates an existing target, so stale content from an earlier
                // copy is overwritten.
                targetFile.createNewFile();
            }
            // 新建文件输入流
            try (FileInputStream input = new FileInputStream(sourcefile);

                 // 新建文件输出流
                 FileOutputStream output = new FileOutputStream(targetFile)) {

                // 缓冲数组
                byte[] b = new byte[1024];
                int len;
                // Copies in 1024-byte chunks: a 2500-byte image reads 1024, 1024 and 452 bytes,
                // then read returns -1.
                while ((len = input.read(b)) != -1) {
                    output.write(b, 0, len);
                }
                input.close();
                // 刷新输出流
                output.flush();
                // 关闭流
                output.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Deleting a partial copy makes targetFile.exists() false in savePicFile, so the image
            // stays unflagged and is retried later.
            targetFile.delete();
        }

    }

    public static String getThemeJson() {
        return sp.getString(KEY_THEME_JSON);
    }

    public static void resetCacheStatus() {
        sp.clear();
    }

    /**
     * Returns a map with three entries: slogan, top background and bottom background file names.
     * It returns null if the JSON is missing, fails to parse, fails isConfigValid or fails
     * checkTopFileName.
     */
    public static Map<String, String> getTopTheme() {
        String themeJson = getThemeJson();

        if (TextUtils.isEmpty(themeJson)) {
            return null;
        }
        try {
            ThemeSkinImageData themeSkinImageData = GsonUtils.fromJson(themeJson, ThemeSkinImageData.class);

            if (themeSkinImageData == null) {
                return null;
            }

            if (!themeSkinImageData.isConfigValid()) {
                return null;
            }

            if (!themeSkinImageData.checkTopFileName()) {
                return null;
            }

            Map<String, String> topTheme = new HashMap<>();
            topTheme.put(KEY_THEME_SLOGAN, themeSkinImageData.getSloganImgFileName());
            topTheme.put(KEY_THEME_TOP, themeSkinImageData.getTopBgFileName());
            topTheme.put(KEY_THEME_DOWN, themeSkinImageData.getDownBgFileName());

            return topTheme;

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns ten entries, a default and a highlight file name for each of five tabs. It requires
     * isTabConfigValid and checkTabFileName instead of the top checks, and returns null on any
     * failure, including a parse exception.
     */
    public static Map<String, String> getTabTheme() {
        String themeJson = getThemeJson();

        if (TextUtils.isEmpty(themeJson)) {
            return null;
        }
        try {
            ThemeSkinImageData themeSkinImageData = GsonUtils.fromJson(themeJson, ThemeSkinImageData.class);

            if (themeSkinImageData == null) {
                return null;
            }

            if (!themeSkinImageData.isTabConfigValid()) {
                return null;
            }

            if (!themeSkinImageData.checkTabFileName()) {
                return null;
            }

            Map<String, String> topTheme = new HashMap<>();
            topTheme.put(KEY_THEME_EXPLORE_DEFAULT, themeSkinImageData.getExploreImgDefaultFileName());
            topTheme.put(KEY_THEME_EXPLORE_SELECT, themeSkinImageData.getExploreImgHighlightFileName());
            topTheme.put(KEY_THEME_TRAVEL_DEFAULT, themeSkinImageData.getTravelImgDefaultFileName());
            topTheme.put(KEY_THEME_TRAVEL_SELECT, themeSkinImageData.getTravelImgHighlightFileName());
            topTheme.put(KEY_THEME_TASTE_DEFAULT, themeSkinImageData.getTasteImgDefaultFileName());
            topTheme.put(KEY_THEME_TASTE_SELECT, themeSkinImageData.getTasteImgHighlightFileName());
            topTheme.put(KEY_THEME_R_DEFAULT, themeSkinImageData.getrImgDefaultFileName());
            topTheme.put(KEY_THEME_R_SELECT, themeSkinImageData.getrImgHighlightFileName());
            topTheme.put(KEY_THEME_MY_DEFAULT, themeSkinImageData.getMyImgDefaultFileName());
            topTheme.put(KEY_THEME_MY_SELECT, themeSkinImageData.getMyImgHighlightFileName());
            return topTheme;
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }
}
