/*
 * Request-signing helpers. encrypt and decrypt apply 3DES (DESede/ECB/PKCS5Padding) with a string
 * key and use URL-safe, unpadded Base64. sign computes an HMAC-SHA256 over sorted parameter
 * values. signWith3Des encrypts with PRIVATEKEY, which is read from BaseUrlConfig when the class
 * loads. In sign, the policy, timestamp, uuid and scene values go into hmacSign, which sorts them,
 * joins them and hashes the result.
 */
package com.rm.module.initialize.util;

import android.util.Base64;

import com.rm.lib.res.r.BaseUrlConfig;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpSignUtils {
    private static final String KEY_ALGORITHM = "DESede";
    private static final String DEFAULT_CIPHER_ALGORITHM = "DESede/ECB/PKCS5Padding";
    private static final String DEFAULT_SIGN_ALGORITHM = "HmacSHA256";
    //请求签名私钥
    public static final String PRIVATEKEY = BaseUrlConfig.getSignPrivateKey();
    //直传签名私钥
    public static final String PRIVATEKEYOSS = BaseUrlConfig.getOssPrivateKey();
    /**
     * 解密字符串
     *
     * @param str       Base64 编码的密文
     * @param Algorithm 密钥
     * @return 解密后的字符串，失败时为 null
     */
    public static String decrypt(String str, String Algorithm) {
        try {
            // Any failure, including malformed Base64 or a key whose bytes don't suit DESede, is
            // caught below and returns null.
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(Algorithm));
            // These flags match the ones in encrypt, so text produced there decodes here.
            byte[] decryptStr = Base64.decode(str, Base64.NO_PADDING | Base64.URL_SAFE);
            byte[] bs = cipher.doFinal(decryptStr);
            return new String(bs, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对参数值进行hmac运算
     *
     * @param sceneParam    场景参数
     * @param policyBase64  policy 的base64编码过的字符串
     * @param timeStamp     时间戳
     * @param uuid          序列号
     * @param signKeyBase64 签名key的base64编码字符串
     * @return hmac运算后重新编码成base64后的字符串
     */
    public static String sign(String sceneParam, String policyBase64, String timeStamp, String uuid, String signKeyBase64) {
        ArrayList<String> list = new ArrayList<>();
        list.add(policyBase64);
        list.add(timeStamp);
        list.add(uuid);
        // Without the NO_WRAP flag, Android Base64 adds line breaks, including a trailing newline;
        // trim and replace remove them from the signature.
        return hmacSign(list, sceneParam, signKeyBase64).trim().replace("\n", "");
    }

    /**
     * 签名的参数值排序，以及hmac256运算及base64编码
     *
     * @param params        参数值列表
     * @param sceneParam    场景参数
     * @param signKeyBase64 签名key的base64编码
     * @return 签名后的字符串
     */
    private static String hmacSign(ArrayList<String> params, String sceneParam, String signKeyBase64) {
        // The scene value is appended to the caller's list, so that list is modified.
        params.add(sceneParam);
        String signParamsString;
        // Sorting in natural String order makes the signature independent of argument order. For
        // example, the values "b", "a" and "c" are joined as "abc", with no separators.
        Collections.sort(params);
        StringBuilder builder = new StringBuilder();
        for (String param : params) {
            builder.append(param);
        }
        signParamsString = builder.toString();
        // The HMAC key is the UTF-8 bytes of the Base64 text itself, not the bytes it decodes to.
        byte[] signBytes = hmacSha256(signParamsString.getBytes(StandardCharsets.UTF_8), signKeyBase64.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signBytes, Base64.NO_PADDING | Base64.URL_SAFE);
    }

    /**
     * @param inDataBytes 传入待加密的数据,此处为字符串转换得byte[]
     * @param key         传入密钥,此处为字符串转换得byte[]
     * @return byte[]
     */
    private static byte[] hmacSha256(byte[] inDataBytes, byte[] key) {
        return hmac(inDataBytes, key, DEFAULT_SIGN_ALGORITHM);
    }

    /**
     * hmac 运算
     *
     * @param inDataBytes 传入待加密的数据,此处为字符串转换得byte[]
     * @param keyBytes    传入密钥,此处为字符串转换得byte[]
     * @param algorithm   算法
     * @return byte[]
     * @throws RuntimeException 异常
     */
    private static byte[] hmac(byte[] inDataBytes, byte[] keyBytes, String algorithm) {
        // An empty input or key throws instead of producing a signature. For example, if every
        // value is empty, the joined string is empty and this check fails.
        if (inDataBytes == null || inDataBytes.length <= 0) {
            throw new RuntimeException("param inDataBytes can't be null");
        }
        if (keyBytes == null || keyBytes.length <= 0) {
            throw new RuntimeException("param keyBytes can't be null");
        }
        SecretKeySpec key;
        try {
            key = new SecretKeySpec(keyBytes, algorithm);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(key);
            return mac.doFinal(inDataBytes);
        } catch (Exception e) {
            // Checked exceptions are rethrown as a RuntimeException that keeps only the message.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 用请求签名私钥进行3DES加密，获取签名
     */
    public static String signWith3Des(CharSequence str) {
        // Returns null if encryption fails.
        return encrypt(str.toString(), PRIVATEKEY);
    }

    /**
     * 加密字符串
     *
     * @param str       明文
     * @param Algorithm 密钥
     * @return Base64 编码的密文，失败时为 null
     */
    public static String encrypt(String str, String Algorithm) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            byte[] data = str.getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(Algorithm));
            byte[] encryptStr = cipher.doFinal(data);
            // The line breaks that Base64 adds are stripped. For example, a 100-byte ciphertext
            // gives 134 characters, wrapped at 76, and these are joined back into one line.
            return Base64.encodeToString(encryptStr, Base64.NO_PADDING | Base64.URL_SAFE).trim().replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取密钥
     */
    private static Key getSecretKey(String secretKey) {
        // The key bytes come from getBytes() with the platform default charset.
        return new SecretKeySpec(secretKey.getBytes(), KEY_ALGORITHM);
    }
}
