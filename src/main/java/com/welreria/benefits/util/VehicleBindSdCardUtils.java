/*
 * Resolves app storage directories; getFileRoot gives the base for the photo and compress folders
 * used by PhotoUtils.
 */
package com.welreria.benefits.util;

import android.content.Context;
import android.os.Environment;

public class VehicleBindSdCardUtils {

    /**
     * 检查SDCard可用性
     */
    public static boolean checkSDCardAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount reports unavailable.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取文件根目录：优先外部缓存目录，否则使用内部文件目录
     */
    public static String getFileRoot(Context context) {
        String targetPath;
        // getExternalCacheDir returns null when shared storage is not available, and then internal
        // files are used.
        if (context.getExternalCacheDir() == null) {
            targetPath = context.getFilesDir().getAbsolutePath();
        } else {
            targetPath = context.getExternalCacheDir().getAbsolutePath();
        }
        return targetPath;
    }

    public static String getAppCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
