package com.pelmetec.vss;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Facade of the BYOD certificate: the phone's key pair and the certificate the server issues for
 * it, one per (user, car). createByodCertCsr makes a key pair and the signing request for the
 * server; saveByodCert stores the issued certificate with that key pair in the app's storage
 * (see Istorage). initApiSdk must have given the storage first.
 */
public class BYODAPI {

    private static final String TAG = "BYODAPI";

    private static Context appContext;

    /** Key pairs waiting for their certificate, by certificate name. */
    private static final Map<String, CertData> pending = new HashMap<>();

    private BYODAPI() {
    }

    /**
     * Gives the SDK the storage for certificates and moves certificates of old app versions into it.
     */
    public static synchronized void initApiSdk(Context context, Istorage storage, String appUserId, String vin) throws Exception {
        appContext = context.getApplicationContext();
        CertStorage.getInstance().initStorage(storage);
        CertStorage.getInstance().dealOldUUID(appContext);
        if (!TextUtils.isEmpty(appUserId) && !TextUtils.isEmpty(vin)) {
            CertStorage.getInstance().dealOldData(appContext, certName(appUserId, vin));
        }
    }

    public static synchronized void terminateApiSdk() {
        pending.clear();
        appContext = null;
    }

    /**
     * Makes a new key pair for the user and car and returns the signing request (Base64) to send to
     * the server. The key pair waits here until saveByodCert.
     */
    public static synchronized String createByodCertCsr(String mobile, String userId, String vin) throws Exception {
        CertData certData = new CertData();
        byte[] request = certData.createReqCert(userId, mobile + "|" + vin);
        pending.put(certName(userId, vin), certData);
        return Base64.encodeToString(request, Base64.NO_WRAP);
    }

    /**
     * Stores the certificate the server issued for the last signing request of this user and car.
     *
     * @return false when no signing request is waiting or it could not be stored
     */
    public static synchronized boolean saveByodCert(String cert, String userId, String vin) throws Exception {
        String name = certName(userId, vin);
        CertData certData = pending.remove(name);
        if (certData == null || TextUtils.isEmpty(cert)) {
            Log.w(TAG, "no certificate request waiting for " + name);
            return false;
        }
        certData.setCert(cert);
        return CertStorage.getInstance().saveData(name, certData.toString());
    }

    /**
     * The stored certificate of this user and car, or null when there is none.
     */
    public static synchronized String getByodCert(String userId, String vin) {
        try {
            CertData certData = loadCertData(userId, vin);
            return certData == null ? null : certData.getCert();
        } catch (Exception e) {
            Log.w(TAG, "read certificate failed", e);
            return null;
        }
    }

    private static CertData loadCertData(String userId, String vin) throws Exception {
        String stored = CertStorage.getInstance().getData(certName(userId, vin));
        if (stored == null) {
            return null;
        }
        // A certificate that an older version moved or stored may still end in NULs.
        int end = stored.indexOf('\0');
        String json = end >= 0 ? stored.substring(0, end) : stored;
        return TextUtils.isEmpty(json) ? null : CertData.vauleOf(json);
    }

    /**
     * Signs data with the private key of this user's certificate for the car.
     *
     * @return the signature (Base64), or null when there is no certificate
     */
    public static synchronized String signByodData(String userId, String vin, byte[] data) {
        try {
            CertData certData = loadCertData(userId, vin);
            return certData == null ? null : Base64.encodeToString(certData.sign(data), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.w(TAG, "sign failed", e);
            return null;
        }
    }

    public static synchronized boolean deleteByodCert(String userId, String vin) {
        pending.remove(certName(userId, vin));
        return CertStorage.getInstance().delData(certName(userId, vin));
    }

    private static String certName(String userId, String vin) {
        return "byod_cert_" + userId + "_" + vin;
    }
}
