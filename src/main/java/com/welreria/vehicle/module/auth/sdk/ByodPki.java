package com.welreria.vehicle.module.auth.sdk;

import android.text.TextUtils;

import com.pelmetec.vss.BYODAPI;
import com.valberio.connectkit.IByodPki;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The phone's certificate towards the head unit: the certificate the server issued for this user
 * and car, and signatures made with its key. Messages on the car's own Wi-Fi go as they are.
 */
public class ByodPki implements IByodPki {

    private final String userId;
    private final String vin;

    public ByodPki(String userId, String vin) {
        this.userId = userId;
        this.vin = vin;
    }

    @Override
    public String encrypt(String plainText) {
        return plainText;
    }

    @Override
    public String decrypt(String cipherText) {
        return cipherText;
    }

    /**
     * Signs "key=value&..." of the map in key order, so both sides sign the same text.
     */
    @Override
    public String sign(Map<String, Object> contentMap) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(contentMap).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        String signature = BYODAPI.signByodData(userId, vin, sb.toString().getBytes(StandardCharsets.UTF_8));
        return signature == null ? "" : signature;
    }

    @Override
    public String getCertificate() {
        String cert = BYODAPI.getByodCert(userId, vin);
        return TextUtils.isEmpty(cert) ? "" : cert;
    }
}
