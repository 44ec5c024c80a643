/*
 * Converts strings to and from hex text. With isN false the string bytes are hex-encoded directly;
 * with isN true they first pass through Security.encrypt or Security.decrypt with key0. The two
 * methods undo each other when both are called with the same isN.
 */
package com.rm.module.initialize.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.rm.lib.security.Security;

import java.nio.charset.StandardCharsets;

public class EncryptionUtil {
    public static String key0 = "k0";

    public static String getEncryptedString(String key, boolean isN) {
        byte[] data;
        if (!isN) {
            data = key.getBytes();
        } else {
            data = Security.encrypt(key0, key.getBytes(StandardCharsets.UTF_8));
        }
        return ConvertUtils.bytes2HexString(data);
    }

    public static String getDecryptString(String en, boolean isN) {
        // A null or empty input is returned unchanged.
        if (TextUtils.isEmpty(en)) return en;
        String k = en;
        if (!isN) {
            byte[] enBytes = ConvertUtils.hexString2Bytes(en);
            k = new String(enBytes, StandardCharsets.UTF_8);
        } else {
            try {
                byte[] bytes = Security.decrypt(key0, ConvertUtils.hexString2Bytes(en));
                k = new String(bytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
                k = "";
            }
        }
        return k;
    }
}
