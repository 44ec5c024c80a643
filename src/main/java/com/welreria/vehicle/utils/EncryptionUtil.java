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

    public static String encodePassword2(String vin, String PinCode1, String PinCode2) {
        String pinTemp = PinCode1 + PinCode2 + encodePassword(vin);
        pinTemp = encodePassword(pinTemp);

        return pinTemp;
    }

    /**
     * 多轮 SHA-1：先对 vin 哈希，再依次拼接 stringq、stringt、PinCode1、PinCode2 哈希
     */
    public static String encryption2String2(String vin, String PinCode1, String PinCode2, String stringq, String stringt) {
        String pinTemp = encodePassword(stringq + stringt + encodePassword(vin));
        pinTemp = encodePassword(pinTemp + PinCode1);
        pinTemp = encodePassword(pinTemp + PinCode2);

        return pinTemp;
    }

    private static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }
}
