package com.valberio.connectkit;

import java.util.Map;

/**
 * SDKManager calls encrypt on each outgoing payload and decrypt on each incoming one, but only in
 * secure mode.
 */
public interface IByodPki {

    /**
     * encrypt plain text
     *
     * @param plainText text to encrypt
     * @return encrypted cipher text
     */
    String encrypt(String plainText);

    /**
     * decrypt cipher, get plain text
     *
     * @param cipherText encrypted cipher text
     * @return raw plain text
     */
    String decrypt(String cipherText);

    /**
     * sign map with private key
     *
     * @param contentMap map to be signed
     * @return signature
     */
    String sign(Map<String, Object> contentMap);

    /**
     * @return certificate
     */
    String getCertificate();
}
