/*
 * Produces lowercase hexadecimal SHA-1 digests of strings and chains them into nested hashes that
 * mix a password with prefix, suffix, temporary value and salt. Each composite method calls
 * encodePassword repeatedly, feeding the hex text of one digest into the next.
 */
package com.welreria.mine.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionUtil {
    /**
     * SHA加密
     *
     * @param src
     * @return
     */
    public static String encodePassword(String src) {
        // getBytes without a charset uses the platform default encoding, so the digest of
        // non-ASCII text depends on it.
        byte[] bt = src.getBytes();
        MessageDigest md = null;
        String strDes = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
            md.update(bt);
            strDes = bytes2Hex(md.digest()); // to HexString
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return strDes;
    }

    public static String encodePassword2(String src, String prefix, String suffix) {
        return encodePassword(prefix + suffix + encodePassword(src));
    }

    public static String encryption2String2(String password, String tmpPwd, String salt, String prefix,
                                            String suffix) {
        String tmp = encodePassword(prefix + suffix + encodePassword(password));
        // The result is hash(hash(tmp + tmpPwd) + salt), where tmp equals what encodePassword2
        // returns for the same password, prefix and suffix.
        String encryption2String = encodePassword(encodePassword(tmp + tmpPwd) + salt);
        return encryption2String;
    }

    /**
     * 字节数组转换为字符串
     *
     * @param bts
     * @return
     */
    private static String bytes2Hex(byte[] bts) {
        StringBuilder des = new StringBuilder();
        String tmp = null;
        for (byte bt : bts) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so it yields ff instead
            // of the sign-extended ffffffff.
            tmp = (Integer.toHexString(bt & 0xFF));
            // A value like 0x0a gives just a, so the added zero keeps every byte at two characters
            // and a SHA-1 result at 40.
            if (tmp.length() == 1) {
                des.append("0");
            }
            des.append(tmp);
        }
        return des.toString();
    }
}
