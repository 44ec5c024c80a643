package com.alnetor.lib.host;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * Hosts of the alnetor modules: the same hosts as the app's BaseUrlConfig, so one setting points
 * both stacks at the backend.
 */
public class HostConfig {

    public static String getSocialHost() {
        return BaseUrlConfig.getSocialHost();
    }

    public static String getCyderenHost() {
        return BaseUrlConfig.getCyderenHost();
    }

    public static String getNewTrialHost() {
        return BaseUrlConfig.getNewTrialHost();
    }

    public static String getCarShowBaseHost() {
        return BaseUrlConfig.getCarShowBaseHost();
    }

    public static String getAward() {
        return BaseUrlConfig.getAward();
    }

    public static String getHelpCenterHost() {
        return BaseUrlConfig.getHelpCenterHost();
    }

    public static String getVipRightsHost() {
        return BaseUrlConfig.getVipRightsHost();
    }
}
