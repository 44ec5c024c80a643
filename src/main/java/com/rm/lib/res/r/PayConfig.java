package com.rm.lib.res.r;

/**
 * Pay configuration. Placeholder id: the pay SDK is a stand-in that answers unpaid.
 */
public final class PayConfig {

    private PayConfig() {
    }

    public static String getSaicPayWxAppId() {
        return "YOUR_SAIC_PAY_WX_APP_ID";
    }
}
