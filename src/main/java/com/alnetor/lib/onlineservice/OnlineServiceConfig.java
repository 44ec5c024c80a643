/*
 * Picks one IOnlineServiceConfig a single time, when the class is first initialized, from
 * EnvConfig.getEnvType(), and forwards getKey to it.
 */
package com.alnetor.lib.onlineservice;

import com.alnetor.lib.env.EnvConfig;

/**
 * 在线客服
 */
public class OnlineServiceConfig {
    private static IOnlineServiceConfig mCurEnv;

    static {
        // The string switch is case-sensitive, so any unlisted value, such as "P", falls to the
        // default and uses the p key.
        switch (EnvConfig.getEnvType()) {
            case "p":
                mCurEnv = new POnlineServiceConfig();
                break;
            case "pp":
                mCurEnv = new PpOnlineServiceConfig();
                break;
            case "qa":
                mCurEnv = new QaOnlineServiceConfig();
                break;
            default:
                mCurEnv = new POnlineServiceConfig();
                break;
        }
    }
    public static String getKey(){
        return mCurEnv.getKey();
    }
}
