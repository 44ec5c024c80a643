package com.alnetor.lib.env;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * App settings of the alnetor modules, read from the app's BaseUrlConfig.
 */
public class AppConfig {

    public static String getBrandCode() {
        return BaseUrlConfig.getBrandCode();
    }
}
