/*
 * Turns a string into single-line Base64 text using android.util.Base64, and returns an empty
 * string for null or empty input.
 */
package com.rm.module.browser;

import android.util.Base64;

/**
 * 加密工具类
 */
public class EncryptUtils {
    /**
     * Base64进行加密
     * @param content   加密内容
     */
    public static String toBase64String(String content) {
        if (null == content || content.length() == 0) {
            return "";
        }
        byte[] b = Base64.encode(content.getBytes(), Base64.NO_WRAP);
        return new String(b);
    }
}
