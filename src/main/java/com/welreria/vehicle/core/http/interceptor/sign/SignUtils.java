package com.welreria.vehicle.core.http.interceptor.sign;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signature of a vehicle API request: HMAC-SHA256, keyed with the app's signing key, over the app
 * type, path, timestamp and data joined by newlines, in Base64.
 */
final class SignUtils {

    private static final String ALGORITHM = "HmacSHA256";

    private SignUtils() {
    }

    static String sign(String appType, String path, String timestamp, String data, String key) {
        String content = appType + "\n" + path + "\n" + timestamp + "\n" + (data == null ? "" : data);
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), ALGORITHM));
            byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
