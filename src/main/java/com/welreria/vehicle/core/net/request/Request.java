package com.welreria.vehicle.core.net.request;

import android.util.Base64;

import com.welreria.vehicle.base.BaseRequestBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A request that proves the user's authority over a car (e.g. its PIN): the action it performs,
 * its API version, the endpoint and the request bean. Its answer is encrypted with the request's
 * secret before it is kept or passed on.
 */
public class Request {

    public final String action;

    public final String apiVersion;

    public final String url;

    public final BaseRequestBean params;

    private final String secret;

    public Request(String action, String apiVersion, String url, BaseRequestBean params, String secret) {
        this.action = action;
        this.apiVersion = apiVersion;
        this.url = url;
        this.params = params;
        this.secret = secret == null ? "" : secret;
    }

    /**
     * AES of the content under a key derived from the request's secret, in Base64; "" for no
     * content.
     */
    public String encrypt(String content) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digest, 0, 16, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
