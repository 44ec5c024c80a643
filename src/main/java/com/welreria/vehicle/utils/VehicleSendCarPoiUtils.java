/*
 * Builds a signed GET URL for sharing a vehicle location. The parameters go into a sorted map, and
 * an MD5 signature is computed over them with the app secret. The signature is then added, and
 * every pair is URL-encoded and appended to the caller's URL.
 */
package com.welreria.vehicle.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class VehicleSendCarPoiUtils {

    public static String createSendPOIUrl(String url, String vin, double latitude, double longitude, String address, String destination) {
        // TreeMap keeps the keys in alphabetical order, which both createSign and
        // internalCreateURL rely on, so the signature and the query list the parameters in the
        // same order.
        Map<String, String> requestData = new TreeMap<>();
        requestData.put(KEY_ADDRESS, address);
        requestData.put(KEY_APP_KEY, VALBERIO_KEY);
        requestData.put(KEY_DEST, destination);
        requestData.put(KEY_LAT, String.valueOf(latitude));
        requestData.put(KEY_LON, String.valueOf(longitude));
        requestData.put(KEY_METHOD, VALUE_METHOD);
        String currentTime;
        // SimpleDateFormat is not thread-safe and sdf is shared, so formatting is serialized on
        // it; the time uses the device's default time zone.
        synchronized (sdf) {
            currentTime = sdf.format(new Date());
        }
        requestData.put(KEY_TIMESTAMP, currentTime);
        requestData.put(KEY_VERSION, VALUE_VERSION);
        requestData.put(KEY_VIN, vin);
        String sign = createSign(VALBERIO_SECRET, requestData);
        // The sign entry is added only after signing, so it is excluded from its own input but
        // still lands in the query, sorted between method and timestamp.
        requestData.put(KEY_SING, sign);
        return internalCreateURL(url, requestData);
    }

    /**
     * Concatenates the secret, then each key and value with no separators, then the secret again,
     * and returns the uppercase MD5 hex; for example, secret S with {a=1, b=2} hashes "Sa1b2S".
     * Any exception yields an empty sign.
     */
    private static String createSign(String appSecret, Map<String, String> requestParams) {
        String sign = "";

        try {
            // sign contents: secret + 按 key 排序的参数 + secret
            StringBuilder query = new StringBuilder();
            query.append(appSecret);
            if (requestParams != null) {
                for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    query.append(entry.getKey()).append(entry.getValue());
                }
            }
            query.append(appSecret);
            sign = EncryptUtils.encryptMD5ToString(query.toString()).toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    private static String internalCreateURL(String url, Map<String, String> requestParams) {
        if (requestParams != null) {
            StringBuilder requestBodyParams = new StringBuilder();
            for (Map.Entry<String, String> item : requestParams.entrySet()) {
                if (item == null) {
                    continue;
                }
                // A null value comes back unchanged from getUTF8, and StringBuilder appends it as
                // "null".
                requestBodyParams.append(getUTF8(item.getKey())).append("=")
                        .append(getUTF8(item.getValue())).append("&");
            }

            // Drops the trailing ampersand. The url is concatenated directly, so the caller's url
            // must already end with a separator such as "?".
            requestBodyParams.replace(requestBodyParams.length() - 1,
                    requestBodyParams.length(), "");
            url = url + requestBodyParams.toString();
        }
        return url;
    }

    private static String getUTF8(String param) {
        if (TextUtils.isEmpty(param)) {
            return param;
        }

        String temp = "";
        try {
            temp = new String(param.getBytes(StandardCharsets.UTF_8));
            // URLEncoder form-encodes, so a space becomes "+" and "=" becomes "%3D".
            temp = URLEncoder.encode(temp, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }

    private static final String KEY_ADDRESS = "address";
    private static final String KEY_APP_KEY = "appKey";
    private static final String KEY_DEST = "destination";
    private static final String KEY_LAT = "latitude";
    private static final String KEY_LON = "longitude";
    private static final String KEY_METHOD = "method";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_SING = "sign";
    private static final String KEY_VERSION = "v";
    private static final String KEY_VIN = "vin";

    private static final String VALBERIO_KEY = "YOUR_APP_KEY";
    private static final String VALBERIO_SECRET = "YOUR_APP_SECRET";
    private static final String VALUE_METHOD = "zebra.carcloud.mobile.location.share";
    private static final String VALUE_VERSION = "1.0";
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
