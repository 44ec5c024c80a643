/*
 * Hashes passwords as lowercase hex SHA-1 digests and builds the pin and multi-value variants by
 * chaining digests of concatenated strings. encodePassword is the single primitive; the other two
 * feed its hex output back in with extra strings.
 */
package com.welreria.login.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionUtil {

    public static String encodePassword(String password) {
        byte[] key = password.getBytes();
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(key);
            // Returns null if SHA-1 is unavailable; getBytes uses the platform default charset.
            return bytes2Hex(sha1.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String encodePin(String pin,String random2,String random1){
        String temp = encodePassword(pin);
        // Watch the argument order: encry2String passes sPin as random2 and random2 as random1, so
        // its first step hashes random2 + sPin + hash(password), then appends salt and hashes,
        // then appends random1 and hashes.
        return encodePassword(random1 + random2 + temp);
    }

    public static String encry2String(String password,String sPin,String random2,String salt,String random1) {
        String temp1 = encodePin(password, sPin, random2);
        String temp2 = encodePassword(temp1 + salt);
        String temp3 = encodePassword(temp2 + random1);
        return "" + temp3;
    }

    private static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp;
        for (byte bt : bts) {
            // Masking with 0xFF keeps negative bytes positive, e.g. -1 gives "ff" rather than
            // "ffffffff", and single digits get a leading zero, so each byte yields exactly two
            // characters, 40 for a SHA-1 digest.
            tmp = (Integer.toHexString(bt & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }
}
