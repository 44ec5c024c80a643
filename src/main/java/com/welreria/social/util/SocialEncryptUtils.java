/*
 * Encodes bytes as Base64 without line breaks, or as an uppercase hexadecimal string with two
 * characters per byte.
 */
package com.welreria.social.util;

import android.util.Base64;

/**
 * 功能：   编码工具类
 */
public class SocialEncryptUtils {

    public static byte[] base64Encode(byte[] input) {
        return Base64.encode(input, Base64.NO_WRAP);
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        int len = bytes.length;
        if (len <= 0) return "";
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // >>> acts on the int-promoted byte, so the mask keeps only the high nibble. Byte -1
            // gives "FF", and 0x3C gives "3C".
            ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }
}
