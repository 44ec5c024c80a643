/*
 * Holds the request header names and their current values in mutable static fields.
 * getDefaultHeader copies five of those values (appKey, os, osVersion, vChatVersion, channelId)
 * into a new map under their header names. Reassigning a static field changes what every later
 * call returns.
 */
package com.rm.module.emoji;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Header参数
 */
public class RMSecret {

    //Header Key
    public static final String HEADER_APPKEY = "appkey";
    public static final String HEADER_OS = "os";
    public static final String HEADER_OSVERSION = "osVersion";
    public static final String HEADER_VCHATVERSION = "vchatVersion";
    public static final String HEADER_CHANNELID = "channelId";
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_TIMESTAMP = "timestamp";
    public static final String HEADER_SIGN = "sign";

    /* 默认值 */
    public static final String DEFAULT_APPKEY = "YOUR_APP_KEY";
    public static final String DEFAULT_OS = "Android";
    /**
     * Read from the device when the class loads, so it is the running Android release.
     */
    public static final String DEFAULT_OSVERSION = Build.VERSION.RELEASE;
    public static final String DEFAULT_VCHATVERSION = "V1.1.0_20200306";
    public static final String DEFAULT_CHANNELID = "RW";
    public static final String DEFAULT_SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * These start from the DEFAULT_ constants and may be reassigned at runtime; getDefaultHeader
     * reads whatever value is current.
     */
    public static String appKey = DEFAULT_APPKEY;
    public static String os = DEFAULT_OS;
    public static String osVersion = DEFAULT_OSVERSION;
    public static String vChatVersion = DEFAULT_VCHATVERSION;
    public static String channelId = DEFAULT_CHANNELID;
    public static String signKey = DEFAULT_SIGN_KEY;
    public static String secretKey = DEFAULT_SIGN_KEY;

    public final static String SEPARATOR = "#";
    public final static String DEFAULT_SECRET_KEY = "YOUR_SIGN_KEY";

    /**
     * Builds a fresh HashMap on every call, so a caller adding entries does not affect other
     * callers. The token, timestamp and sign keys are not set here.
     */
    public static Map<String, String> getDefaultHeader() {
        Map<String, String> map = new HashMap<>();
        map.put(HEADER_APPKEY, appKey);
        map.put(HEADER_OS, os);
        map.put(HEADER_OSVERSION, osVersion);
        map.put(HEADER_VCHATVERSION, vChatVersion);
        map.put(HEADER_CHANNELID, channelId);
        return map;
    }
}
