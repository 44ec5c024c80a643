package com.rm.lib.res.r;

/**
 * App ids of the share platforms. Placeholders: the share SDKs are stand-ins that check none.
 */
public final class ShareConfig {

    private ShareConfig() {
    }

    public static String getWXShareKey() {
        return "YOUR_WX_SHARE_KEY";
    }

    public static String getWXMpOriginalId() {
        return "YOUR_WX_MP_ORIGINAL_ID";
    }

    public static String getQQShareKey() {
        return "YOUR_QQ_SHARE_KEY";
    }

    public static String getWbShareKey() {
        return "YOUR_WB_SHARE_KEY";
    }
}
