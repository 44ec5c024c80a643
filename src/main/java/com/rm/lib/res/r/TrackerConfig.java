package com.rm.lib.res.r;

/**
 * Keys of the analytics (GrowingIO) and APM (Tingyun) trackers. Placeholders: both SDKs are
 * stand-ins that check none. The Tingyun redirect host is the backend's, like every host in
 * {@link BaseUrlConfig}.
 */
public final class TrackerConfig {

    private TrackerConfig() {
    }

    public static String getTingYunAppKey() {
        return "YOUR_TINGYUN_APP_KEY";
    }

    public static String getTingYunRedirectHost() {
        return BaseUrlConfig.getSocialHost();
    }

    public static String getTingYunScheme() {
        return "YOUR_TINGYUN_SCHEME";
    }

    public static String getGIOAppId() {
        return "YOUR_GIO_APP_ID";
    }

    public static String getGIOScheme() {
        return "YOUR_GIO_SCHEME";
    }
}
