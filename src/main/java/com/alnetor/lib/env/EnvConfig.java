package com.alnetor.lib.env;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * The backend environment of the alnetor modules: "qa", "pp" or "p". It starts as the app's build
 * environment (BaseUrlConfig), and the application sets it again at start.
 */
public class EnvConfig {

    private static String envType = BaseUrlConfig.getBuildEnv();

    public static String getEnvType() {
        return envType;
    }

    public static void setEnvTypeQa() {
        envType = "qa";
    }

    public static void setEnvTypePp() {
        envType = "pp";
    }

    public static void setEnvTypeP() {
        envType = "p";
    }
}
