package com.welreria.vehicle.core.constant;

import com.cyderen.sdk.core.BMSdkConfig;
import com.rm.lib.res.r.BaseUrlConfig;

/**
 * Environment of the vehicle module: API hosts, brand and the Banma (cyderen) SDK settings.
 * Every host comes from BaseUrlConfig, whose setting points at the backend on this machine.
 */
public final class VehicleCoreConstant {

    /** Path under the API host where the vehicle gateway answers. */
    private static final String API_PATH = "/app-mp";

    private static boolean sShowLog;

    /** Host environment number given by the caller (2 for the app's default). */
    private static int sHost;

    private static boolean sIsLab;

    private VehicleCoreConstant() {
    }

    /**
     * Must run before the network is set up: the API base URL is read from here.
     */
    public static void init(boolean showLog, int host, boolean isLab) {
        sShowLog = showLog;
        sHost = host;
        sIsLab = isLab;
    }

    public static boolean showLog() {
        return sShowLog;
    }

    /**
     * The API host without a trailing slash; requests under it are signed.
     */
    public static String getApiHost() {
        return BaseUrlConfig.getCyderenHost();
    }

    /**
     * The base of every vehicle API path, without a trailing slash.
     */
    public static String getApiUrlBase() {
        return getApiHost() + API_PATH;
    }

    public static String getBrandCode() {
        return BaseUrlConfig.getBrandCode();
    }

    public static String getAppId() {
        return "rw_app";
    }

    public static String getBanmaAppId() {
        return "YOUR_BANMA_APP_ID";
    }

    public static String getBanmaAppKey() {
        return "YOUR_BANMA_APP_KEY";
    }

    public static String getBanmaSDKSecretKey() {
        return "YOUR_BANMA_SDK_SECRET";
    }

    /**
     * The car maker's code the Banma SDK's charging services are asked with.
     */
    public static String getBanmaOemCode() {
        return "YOUR_BANMA_OEM_CODE";
    }

    public static String getBanmaRequestSignAppType() {
        return "rw_android";
    }

    public static String getBanmaRequestSignPrivateKey() {
        return BaseUrlConfig.getSignPrivateKey();
    }

    /**
     * The Banma SDK environment matching the app's build environment.
     */
    public static String getBanmaSDKEnv() {
        String env = BaseUrlConfig.getBuildEnv();
        if ("p".equalsIgnoreCase(env)) {
            return BMSdkConfig.API_ENV_P;
        } else if ("pp".equalsIgnoreCase(env)) {
            return BMSdkConfig.API_ENV_PP;
        }
        return BMSdkConfig.API_ENV_QA;
    }
}
