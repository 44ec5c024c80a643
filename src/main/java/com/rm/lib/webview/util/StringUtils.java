/*
 * Lenient string-to-double parsing: null, blank or malformed text all yield 0, since every
 * exception is caught.
 */
package com.rm.lib.webview.util;

public class StringUtils {

    /**
     * 字符串转double，解析失败返回0
     */
    public static double toDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0d;
        }
    }
}
