/*
 * Holds process-wide request-header values and builds the header maps sent with API calls. Every
 * value lives in a static field set when the class loads, so the instance setters and the static
 * setters both change what all callers see. getDefaultHeader supplies the fixed client fields.
 * getAllHeaders adds a timestamp and an MD5 signature over the request path, app key, timestamp
 * and sign key, so any key change must happen before requests are built.
 */
package com.welreria.mine.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

public class ApiHeader {

    public static final String HEADER_APPKEY = "appkey";
    public static final String HEADER_CHANNELID = "channelId";
    public static final String HEADER_OS = "os";
    public static final String HEADER_OSVERSION = "osVersion";
    public static final String HEADER_VCHATVERSION = "vchatVersion";
    public static final String HEADER_TIMESTAMP = "timestamp";
    public static final String HEADER_SIGN = "sign";
    public static final String SECRET_KEY = "secretKey";

    public static final String SEPARATOR = "#";
    public static final String DEFAULT_APPKEY = "YOUR_APP_KEY";
    public static final String DEFAULT_OS = "Android";
    /**
     * Read from the device once, when the class loads.
     */
    public static final String DEFAULT_OSVERSION = DeviceUtils.getSDKVersionName();
    public static final String DEFAULT_VCHATVERSION = "V1.4.0_20200610";
    public static final String DEFAULT_CHANNELID = "RW";
    public static final String DEFAULT_SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String DEFAULT_SECRET_KEY = "YOUR_SECRET_KEY";


    /**
     * Shared by every caller. getInstance always returns the same object, so instance and static
     * accessors touch one set of values.
     */
    private static String appKey;
    private static String os;
    private static String osVersion;
    private static String vChatVersion;
    private static String channelId;
    private static String signKey;
    private static String secretKey;

    public static final ApiHeader instance;
    static {
        instance = new ApiHeader();
        appKey = DEFAULT_APPKEY;
        os = DEFAULT_OS;
        osVersion = DEFAULT_OSVERSION;
        vChatVersion = DEFAULT_VCHATVERSION;
        channelId = DEFAULT_CHANNELID;

        signKey = DEFAULT_SIGN_KEY;
        secretKey = DEFAULT_SECRET_KEY;
    }

    private ApiHeader() {
    }

    public static ApiHeader getInstance() {
        return instance;
    }

    /**
     * 默认Header
     */
    public static Map<String, String> getDefaultHeader() {
        // A new map is built on each call, so callers may add entries without affecting later
        // results. It carries no timestamp or sign.
        Map<String, String> headerPair = new HashMap<>();
        headerPair.put(HEADER_APPKEY, appKey);
        headerPair.put(HEADER_OS, os);
        headerPair.put(HEADER_OSVERSION, osVersion);
        headerPair.put(HEADER_VCHATVERSION, vChatVersion);
        headerPair.put(HEADER_CHANNELID, channelId);
        return headerPair;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getvChatVersion() {
        return vChatVersion;
    }

    public void setvChatVersion(String vChatVersion) {
        this.vChatVersion = vChatVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getSignKey() {
        return signKey;
    }

    /**
     * Changes the key mixed into every later signature built by getAllHeaders.
     */
    public static void setSignKey(String signKey) {
        ApiHeader.signKey = signKey;
    }

    /**
     * The secret key is stored and exposed here but is not put into any header built in this
     * class.
     */
    public static String getSecretKey() {
        return secretKey;
    }

    public static void setSecretKey(String secretKey) {
        ApiHeader.secretKey = secretKey;
    }

    /**
     * 获取header中的sign，timeStamp,和默认的header信息
     * @param requestUrl 即url去除域名等信息的词，如：/accessToken
     */
    public Map<String, String> getAllHeaders(String requestUrl){
        // A null or empty path throws instead of producing a signature over an empty path.
        if(TextUtils.isEmpty(requestUrl)){
            throw new RuntimeException("requestUrl must not be empty !");
        }
        Map<String, String> allHeaders = new HashMap<>();
        allHeaders.putAll(getDefaultHeader());
        // Read once so the timestamp header and the signed string carry the same millisecond
        // value.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // For path "/accessToken" the signed string is "/accessToken" + "#" + appKey + "#" +
        // timestamp + "#" + signKey, and its MD5 hex digest is lowercased.
        String sign = EncryptUtils.encryptMD5ToString(requestUrl + SEPARATOR + getInstance().getAppKey() + SEPARATOR + timeStamp + SEPARATOR + getInstance().getSignKey()).toLowerCase();

        allHeaders.put(HEADER_SIGN, sign);
        allHeaders.put(HEADER_TIMESTAMP, timeStamp);
        return allHeaders;
    }
}
