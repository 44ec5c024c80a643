/*
 * Hashes text with MD5 into an upper-case hex string, returning an empty string for null input or
 * when no MD5 provider exists.
 */
package com.rm.module.emoji;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * MD5 of the UTF-8 bytes as upper-case hex; "" for null input.
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            // Each digest byte becomes two hex chars, so the 16-byte MD5 digest yields 32 chars.
            char[] ret = new char[bytes.length << 1];
            for (int i = 0, j = 0; i < bytes.length; i++) {
                // High nibble first; the mask drops the sign bits left by promotion, e.g. byte
                // 0xA5 (-91) gives index 10, 'A', then low nibble 5.
                ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
                ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
            }
            return new String(ret);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
