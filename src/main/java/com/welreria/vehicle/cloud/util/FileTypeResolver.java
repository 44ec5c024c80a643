package com.welreria.vehicle.cloud.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Kind of a cloud drive file, from its name or extension. The order is relied on: 0 image,
 * 1 video.
 */
public enum FileTypeResolver {
    IMAGE,
    VIDEO,
    OTHER;

    static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");

    static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mov", "avi", "mkv", "ts", "flv", "wmv");

    /**
     * @param nameOrExtension a file name ("a.jpg") or an extension ("jpg")
     */
    public static FileTypeResolver resolve(String nameOrExtension) {
        if (TextUtils.isEmpty(nameOrExtension)) {
            return OTHER;
        }
        String extension = nameOrExtension.substring(nameOrExtension.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (IMAGE_EXTENSIONS.contains(extension)) {
            return IMAGE;
        }
        if (VIDEO_EXTENSIONS.contains(extension)) {
            return VIDEO;
        }
        return OTHER;
    }
}
