package com.rm.lib.res.r;

/**
 * The third-party OAuth platform: its hosts are the backend's, like every host in
 * {@link BaseUrlConfig}; the authorization header is a placeholder that nothing here checks.
 */
public final class ThirdOauthConfig {

    private ThirdOauthConfig() {
    }

    public static String getThirdOauth() {
        return BaseUrlConfig.getCyderenHost();
    }

    public static String getThirdOauthLogin() {
        return BaseUrlConfig.getCyderenHost();
    }

    public static String getThirdApiAuthorizationHeader() {
        return "YOUR_THIRD_API_AUTHORIZATION_HEADER";
    }
}
