/*
 * Produces lowercase hex SHA-1 digests of strings and chains them into layered hashes that mix a
 * PIN with user, vehicle and device values; each layer hashes the previous hex text joined with
 * more input.
 */
package com.welreria.vehicle.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>Title: EncryptionUtil
 * <p>Description: 加密
 */
public class EncryptionUtil {

    public static String encodePassword(String password) {

        byte[] unencodedPassword = password.getBytes();
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        md.reset();
        md.update(unencodedPassword);
        // now calculate the hash
        byte[] encodedPassword = md.digest();

        return bytes2Hex(encodedPassword);
    }

    public static String encodePassword2(String pin, String userId, String vin) {
        // The PIN's hash is appended after userId and vin, and the whole text is hashed again:
        // hash(userId + vin + hash(pin)).
        String pinTemp = userId + vin + encodePassword(pin);
        pinTemp = encodePassword(pinTemp);

        return pinTemp;
    }

    /**
     * 多轮 SHA-1：先对 pin 哈希，再依次拼接 ravCode、deviceId、userId、vin 哈希
     */
    public static String encryption2String2(String pin, String userId, String vin, String ravCode, String deviceId) {
        String pinTemp = encodePassword(ravCode + deviceId + encodePassword(pin));
        pinTemp = encodePassword(pinTemp + userId);
        pinTemp = encodePassword(pinTemp + vin);

        return pinTemp;
    }

    private static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255, and one-digit results get a leading
            // zero, so 0x0A gives "0a" and a 20-byte digest gives 40 characters.
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }
}
