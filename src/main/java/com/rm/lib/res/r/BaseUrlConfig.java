package com.rm.lib.res.r;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Build-time configuration of the app: environment, brand and the hosts of every backend.
 * <p>
 * Every backend host comes from one setting, the Java system property {@code backend.url} (default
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

    /**
     * Hosts of the app's own https pages that the code opens by a fixed address (mall, shop, help,
     * service and online-service pages of each environment).
     */
    private static final List<String> PAGE_HOSTS = Arrays.asList(
            "mall.example", "mall-qa.example", "mall-pp.example", "mall.brand.example", "pmall.roewe.com.cn",
            "points-mall.example", "shop.example", "award-pp.example", "service.example", "rservice.example",
            "supply.example", "help.example", "help-qa.example", "help-pp.example", "scanhelp.example",
            "scanhelp-qa.example", "scanhelp-pp.example", "robot-pv.example", "robot-test-pv.example");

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
     * Whether the page at this address is one of the app's own: on the backend (same scheme, host
     * and port) or an https page on one of {@link #PAGE_HOSTS}. Only such a page is handed the
     * user's token.
     */
    public static boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri own = Uri.parse(backend());
        String scheme = page.getScheme();
        String host = page.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (scheme.equalsIgnoreCase(own.getScheme()) && host.equalsIgnoreCase(own.getHost()) && page.getPort() == own.getPort()) {
            return true;
        }
        return "https".equalsIgnoreCase(scheme) && PAGE_HOSTS.contains(host.toLowerCase(Locale.ROOT));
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
