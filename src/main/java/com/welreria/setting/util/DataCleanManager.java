/*
 * Measures and empties two cache folders: the internal cache dir every time, and the external
 * cache dir only while external storage reports MEDIA_MOUNTED. getFolderSize sums file lengths
 * recursively, and getFormatSize turns the byte count into a number with a unit. deleteDirContent
 * walks each tree and ANDs every delete result. One failed delete therefore makes the whole result
 * false, but the other files are still attempted.
 */
package com.welreria.setting.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * description: 应用缓存（内部缓存目录和外部缓存目录）的大小计算与清理
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * 缓存总大小，格式如 "0K"、"12.5KB"、"3.2MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts a null folder as 0
            // bytes.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清空缓存，全部删除成功时返回 true
     */
    public static boolean clearAllCache(Context context) {
        boolean result = deleteDirContent(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The &= operator does not short-circuit, so the external cache is cleared even after
            // the internal pass has already failed.
            result &= deleteDirContent(context.getExternalCacheDir());
        }
        return result;
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留
     */
    private static boolean deleteDirContent(File dir) {
        // A missing or non-directory path counts as success, so an absent external cache does not
        // turn clearAllCache false.
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean result = true;
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error, and the folder is then treated as empty and
        // reported as cleared.
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A subdirectory is emptied first because File.delete fails on a directory
                    // that still has children.
                    result &= deleteDirContent(child);
                }
                result &= child.delete();
            }
        }
        return result;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file contributes its byte length, and a directory contributes the recursive
            // sum of its children.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 不足 1KB 显示 "0K"
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1. For
        // example, 3,355,443 bytes gives 3276.79 KB, which is at least 1, then 3.19999 MB, which
        // is below 1, so the result is "3.20MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return format(gigaByte) + "GB";
        }
        return format(teraBytes) + "TB";
    }

    private static String format(double value) {
        // Double.toString keeps the short decimal form instead of the exact binary value.
        // setScale(2, ROUND_HALF_UP) then always prints two decimals, so 12.5 becomes "12.50".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
