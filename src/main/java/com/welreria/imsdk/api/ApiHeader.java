/*
 * Builds request header maps from static settings that the setters overwrite and every later call
 * reads. getDefaultHeader copies five descriptive values into a fresh map. getAllHeaders then adds
 * a signature and timestamp: it strips the query and base URL from the request URL, joins that
 * path with the app key, the current time and the sign key using '#', and stores the lowercase MD5
 * hex.
 */
package com.welreria.imsdk.api;

import android.text.TextUtils;

import com.welreria.imsdk.RMIMClient;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

public class ApiHeader {

    /**
     * Joins the four parts of the string that is hashed into the sign header.
     */
    public static final String SEPARATOR = "#";

    public static final ApiHeader instance = new ApiHeader();

    private ApiHeader() {
    }

    public static ApiHeader getInstance() {
        return instance;
    }

    public static final String HEADER_APPKEY = "appkey";

    public static final String HEADER_OS = "os";

    public static final String HEADER_OSVERSION = "osVersion";

    public static final String HEADER_VCHATVERSION = "vchatVersion";

    public static final String HEADER_CHANNELID = "channelId";

    public static final String HEADER_SIGN = "sign";

    public static final String HEADER_TIMESTAMP = "timestamp";

    public static final String SECRET_KEY = "secretKey";


    public static final String DEFAULT_APPKEY = "YOUR_APP_KEY";

    public static final String DEFAULT_OS = "Android";

    /**
     * Computed once when the class loads, from the device's Android version name.
     */
    public static final String DEFAULT_OSVERSION = DeviceUtils.getSDKVersionName();

    public static final String DEFAULT_VCHATVERSION = "V1.4.0_20200610";

    public static final String DEFAULT_CHANNELID = "RW";


    public static final String DEFAULT_SIGN_KEY = "YOUR_SIGN_KEY";

    public static final String DEFAULT_SECRET_KEY = "YOUR_SECRET_KEY";

    private static String appKey = DEFAULT_APPKEY;

    private static String os = DEFAULT_OS;

    private static String osVersion = DEFAULT_OSVERSION;

    private static String vChatVersion = DEFAULT_VCHATVERSION;

    private static String channelId = DEFAULT_CHANNELID;

    private static String signKey = DEFAULT_SIGN_KEY;

    private static String secretKey = DEFAULT_SECRET_KEY;


    /**
     * Read on every call, so a change of client environment applies to the next signature.
     */
    public String BASE_URL() {
        return RMIMClient.getInstance().getRMIMEnvironment().getBaseUrl();
    }

    /**
     * Returns a new map on each call; sign and timestamp are added only by getAllHeaders.
     */
    public static Map<String, String> getDefaultHeader() {
        Map result = new HashMap();
        result.put(HEADER_APPKEY, appKey);
        result.put(HEADER_OS, os);
        result.put(HEADER_OSVERSION, osVersion);
        result.put(HEADER_VCHATVERSION, vChatVersion);
        result.put(HEADER_CHANNELID, channelId);
        return result;
    }

    public Map<String, String> getAllHeaders(String requestUrl) {
        if (TextUtils.isEmpty(requestUrl)) {
            throw new RuntimeException("requestUrl must not be empty !");
        } else {
            Map headers = new HashMap();
            headers.putAll(getDefaultHeader());
            // Query parameters are not signed: only the part before the first '?' is kept.
            String[] values = requestUrl.split("\\?");
            requestUrl = values[0];
            requestUrl = requestUrl.replaceAll(BASE_URL(), "/");
            // One value is both hashed and sent in the timestamp header, so the two always match.
            long nowTimestamp = System.currentTimeMillis();
            // Gives e.g. /api/x#appKey#millis#signKey; the sign key is hashed but put in no header
            // here.
            String md5Sign = requestUrl + SEPARATOR + getInstance().getAppKey() + SEPARATOR + nowTimestamp + SEPARATOR + getInstance().getSignKey();
            String sign = EncryptUtils.encryptMD5ToString(md5Sign);
            // Lowercased so the hex digest always has the same case.
            sign = sign.toLowerCase();
            headers.put(HEADER_SIGN, sign);
            headers.put(HEADER_TIMESTAMP, String.valueOf(nowTimestamp));
            return headers;
        }
    }


    public String getAppKey() {
        return appKey;
    }

    /**
     * Writes a static field, so every later getDefaultHeader and getAllHeaders call sees it.
     */
    public void setAppKey(String appKey) {
        ApiHeader.appKey = appKey;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        ApiHeader.osVersion = osVersion;
    }

    public String getvChatVersion() {
        return vChatVersion;
    }

    public void setvChatVersion(String vChatVersion) {
        ApiHeader.vChatVersion = vChatVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        ApiHeader.channelId = channelId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        ApiHeader.os = os;
    }

    public String getSignKey() {
        return signKey;
    }

    /**
     * Static, unlike most setters; changes the key used in every later signature.
     */
    public static void setSignKey(String signKey) {
        ApiHeader.signKey = signKey;
    }

    public static String getSecretKey() {
        return secretKey;
    }

    public static void setSecretKey(String secretKey) {
        ApiHeader.secretKey = secretKey;
    }
}
