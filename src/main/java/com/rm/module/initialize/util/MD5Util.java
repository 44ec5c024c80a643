/*
 * One shared instance from getInstance turns a string into its MD5 digest written as hex; a null
 * source fails in getBytes.
 */
package com.rm.module.initialize.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text, used for request signatures.
 */
public class MD5Util {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Loaded on the first getInstance call, so the instance is built lazily and once.
     */
    private static class Holder {
        private static final MD5Util INSTANCE = new MD5Util();
    }

    public static MD5Util getInstance() {
        return Holder.INSTANCE;
    }

    private MD5Util() {
    }

    /**
     * MD5 of the UTF-8 bytes of source, as 32 lower-case hex characters.
     */
    public String getMD5String(String source) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The mask drops the sign bits that >> copies from negative bytes: byte -1 gives
                // 'f' then 'f'.
                out[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
