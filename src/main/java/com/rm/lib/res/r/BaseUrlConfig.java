package com.rm.lib.res.r;

/**
 * Build-time configuration of the app: environment, brand and the hosts of every backend.
 * <p>
 * Every host comes from one setting, the Java system property {@code backend.url} (default
 * {@value #DEFAULT_BACKEND_URL}), which points at the backend on this machine. A host is that
 * address without its trailing slash, since callers append their own paths ("/api/", "/app-mp/",
 * ...). Keys are placeholders that nothing on this side checks.
 */
public final class BaseUrlConfig {

    public static final String BACKEND_URL_PROPERTY = "backend.url";

    public static final String DEFAULT_BACKEND_URL = "http://127.0.0.1:18080/";

    /**
     * The backend here stands in for the test environment ("qa").
     */
    private static final String BUILD_ENV = "qa";

    /**
     * "4" is the R brand (mode type "r"); "1" would be Roewe.
     */
    private static final String BRAND_CODE = "4";

    private BaseUrlConfig() {
    }

    /**
     * The backend address without a trailing slash, read on every call.
     */
    private static String backend() {
        String url = System.getProperty(BACKEND_URL_PROPERTY, DEFAULT_BACKEND_URL).trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * "qa", "pp" or "p".
     */
    public static String getBuildEnv() {
        return BUILD_ENV;
    }

    public static String getBrandCode() {
        return BRAND_CODE;
    }

    public static String getSocialHost() {
        return backend();
    }

    public static String getEsupplyHost() {
        return backend();
    }

    public static String getCyderenHost() {
        return backend();
    }

    public static String getVipRightsHost() {
        return backend();
    }

    public static String getRobotoHost() {
        return backend();
    }

    public static String getCarShowRWHost() {
        return backend();
    }

    public static String getCarShowRHost() {
        return backend();
    }

    public static String getCarShowBaseHost() {
        return backend();
    }

    public static String getNewTrialHost() {
        return backend();
    }

    public static String getCarChatHost() {
        return backend();
    }

    public static String getVChatHost() {
        return backend();
    }

    public static String getHelpCenterHost() {
        return backend();
    }

    public static String getRShopHost() {
        return backend();
    }

    public static String getRFriendHost() {
        return backend();
    }

    public static String getMDSHost() {
        return backend();
    }

    public static String getGameHost() {
        return backend();
    }

    /**
     * Host of the award / mall pages.
     */
    public static String getAward() {
        return backend();
    }

    public static String getSignPrivateKey() {
        return "YOUR_SIGN_PRIVATE_KEY";
    }

    public static String getOssPrivateKey() {
        return "YOUR_OSS_PRIVATE_KEY";
    }

    public static String getCarChatHxKey() {
        return "YOUR_CAR_CHAT_HX_KEY";
    }
}
